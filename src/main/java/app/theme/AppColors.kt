package app.theme

/** The same colours as theme.AppColors, under the name some screens import. */
typealias AppColors = theme.AppColors
