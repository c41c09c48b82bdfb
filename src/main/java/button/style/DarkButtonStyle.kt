/*
 * Dark theme implementation of ButtonStyle. Each property is a getter over a private field that
 * captures a fixed ColorIds value when the object is built, so every instance reports the same
 * ids.
 */
package button.style

import app.resources.ColorIds

class DarkButtonStyle : ButtonStyle {
    private val textColorRes = ColorIds.textColorWhite
    private val backgroundColorRes = ColorIds.backgroundColorDarkGrey
    private val iconColorRes = ColorIds.uiColorOnDark
    private val disabledBackgroundColorRes = ColorIds.backgroundColorDisabledOnDark
    /**
     * Exposed through isEnabled, so this style always reports disabled; stroke and icon share the
     * same on-dark id.
     */
    private val enabledFlag = false
    private val strokeColorRes = ColorIds.uiColorOnDark
    private val accentColorRes = ColorIds.backgroundColorAccent

    override val textColor: Int get() = textColorRes
    override val backgroundColor: Int get() = backgroundColorRes
    override val iconColor: Int get() = iconColorRes
    override val disabledBackgroundColor: Int get() = disabledBackgroundColorRes
    override val isEnabled: Boolean get() = enabledFlag
    override val strokeColor: Int get() = strokeColorRes
    override val accentColor: Int get() = accentColorRes
}
