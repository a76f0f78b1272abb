package z9

/** The same colours as theme.AppColors, under the name some screens import. */
typealias AppColors = theme.AppColors
