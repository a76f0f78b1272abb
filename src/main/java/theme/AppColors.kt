/*
 * Holds fixed Compose colours as properties of one object, where many names are aliases that copy
 * an earlier property, so changing that source property changes every alias of it too. Properties
 * are set in declaration order, so an alias must stay below the property it copies. The
 * @get:JvmName annotations exist because a capitalised name and its lower-case twin, such as
 * Primary and primary, would otherwise both compile to the same JVM getter. Each Color(0xFF…)
 * literal is ARGB with full alpha.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The app's colours, one object for every screen (app.theme.AppColors names the same one). */
object AppColors {
    // brand and accents
    @get:JvmName("getPrimaryCapital") val Primary = Color(0xFF1E6FE8)
    /**
     * Copies Primary, which is already set above this line; moving this line above Primary would
     * break that order.
     */
    val primary = Primary
    val accent = Color(0xFF0072FF)
    val Highlight = accent
    val Secondary = Color(0xFFFF8A00)
    val onPrimary = Color.White
    val buttonContent = Color.White
    val light = Color(0xFFE8F1FD)
    val badgeColor = Color(0xFFFF8A00)
    val BadgeBackground = Color(0xFFFFF3E0)
    val ActionText = accent
    val checkColor = Color.White

    // text
    val textPrimary = Color(0xFF1F1F1F)
    /**
     * Without this JvmName, TextPrimary and textPrimary would both become getTextPrimary and
     * clash.
     */
    @get:JvmName("getTextPrimaryCapital") val TextPrimary = textPrimary
    val primaryText = textPrimary
    val textColor = Color(0xFF333333)
    val text = textColor
    val textNormal = textColor
    val title = textPrimary
    val HeaderText = textPrimary
    val dialogText = textColor
    /**
     * Has the same value as textColor but is its own literal, so a change to textColor leaves it
     * as it is.
     */
    val inputText = Color(0xFF333333)
    val textSecondary = Color(0xFF757575)
    @get:JvmName("getTextSecondaryCapital") val TextSecondary = textSecondary
    val secondaryText = Color(0xFF666666)
    val LabelText = secondaryText
    val mobileColor = Color(0xFF888888)
    val TextGray = Color(0xFF999999)
    val TextHint = Color(0xFFBBBBC6)
    val HintText = TextHint
    val textDisabled = Color(0xFFC0C0C0)
    val countdownText = Color(0xFF999999)
    val arrowColor = Color(0xFFC4C4C4)
    val iconColor = Color(0xFF9A9AA5)

    // states
    val error = Color(0xFFE53935)
    /**
     * errorColor and errorText follow error; the four Status colours below are separate literals
     * and do not.
     */
    val errorColor = error
    val errorText = error
    val StatusActive = Color(0xFF1E6FE8)
    val StatusPending = Color(0xFFFF8A00)
    val StatusDone = Color(0xFF2EB872)
    val StatusAlert = Color(0xFFE53935)

    // surfaces
    val background = Color(0xFFF5F7FA)
    @get:JvmName("getBackgroundCapital") val Background = background
    val PageBackground = background
    val screenBackground = background
    val surface = Color.White
    @get:JvmName("getSurfaceCapital") val Surface = surface
    val surfaceColor = surface
    val cardBackground = surface
    val itemBackground = surface
    val dialogBackground = surface
    val sidebarBackground = Color(0xFFF2F3F5)
    val cancelBackground = Color(0xFFF0F0F0)
    val avatarBackground = Color(0xFFE0E6EF)
    val divider = Color(0xFFE5E5E5)
    val dividerColor = divider
    val Border = divider

    // top bars
    val topBar = Color.White
    val topBarBackground = topBar
    val topBarContainer = topBar
    @get:JvmName("getTopBarContainerCapital") val TopBarContainer = topBar
    val topBarContent = textPrimary
    val topBarTitle = textPrimary
    @get:JvmName("getTopBarTitleCapital") val TopBarTitle = textPrimary
}
