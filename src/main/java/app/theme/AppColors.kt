/*
 * Exposes six of theme.AppColors' colors as top-level app.theme values under shorter names.
 */
package app.theme

val Primary = theme.AppColors.Primary

val OnPrimary = theme.AppColors.onPrimary

val TextPrimary = theme.AppColors.textPrimary

val TextSecondary = theme.AppColors.textSecondary

val TextError = theme.AppColors.errorText

val DividerColor = theme.AppColors.divider
