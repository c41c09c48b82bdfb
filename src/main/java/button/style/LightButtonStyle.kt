/*
 * Light theme implementation of ButtonStyle. Each getter returns a private field holding a fixed
 * ColorIds value, so the style has no mutable state and every instance reports identical ids.
 */
package button.style

import app.resources.ColorIds

class LightButtonStyle: ButtonStyle {
    private val textColorRes = ColorIds.textColorPrimary
    private val backgroundColorRes = ColorIds.backgroundColorWhite
    private val iconColorRes = ColorIds.uiColorAccent
    private val disabledBackgroundColorRes = ColorIds.backgroundColorDisabled
    /**
     * Unlike the dark style, this one reports enabled; the accent id below is the same one the
     * dark style uses.
     */
    private val enabledFlag = true
    private val strokeColorRes = ColorIds.uiColorOutline
    private val accentColorRes = ColorIds.backgroundColorAccent

    override val textColor: Int get() = textColorRes
    override val backgroundColor: Int get() = backgroundColorRes
    override val iconColor: Int get() = iconColorRes
    override val disabledBackgroundColor: Int get() = disabledBackgroundColorRes
    override val isEnabled: Boolean get() = enabledFlag
    override val strokeColor: Int get() = strokeColorRes
    override val accentColor: Int get() = accentColorRes
}
