package app.theme

/** The same colours as theme.AppColors, under the name some screens import. */
typealias AppColors = theme.AppColors

val Primary = theme.AppColors.Primary

val OnPrimary = theme.AppColors.onPrimary
