package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Uses the same ids as DefaultColorScheme, but isEnabled comes from the caller and defaults to
 * true. Hint and placeholder share textColorHint, and both caption styles share Rbmk_Caption1.
 */
class ConfigurableColorScheme(
    override val isEnabled: Boolean = true
) : InputColorScheme {
    override val textHintColor: Int = ColorIds.textColorHint
    override val whiteBackgroundColor: Int = ColorIds.backgroundColorWhite
    override val strokeInputColor: Int = ColorIds.uiColorStrokeInput
    override val primaryTextColor: Int = ColorIds.textColorPrimary
    override val regularTextStyle: Int = StyleIds.Rbmk_TextRegular
    override val placeholderTextColor: Int = ColorIds.textColorHint
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
    override val secondaryTextColor: Int = ColorIds.textColorSecondary
    override val captionStyleAlt: Int = StyleIds.Rbmk_Caption1
    override val accentBackgroundColor: Int = ColorIds.backgroundColorAccent
    override val whiteColor: Int = ColorIds.uiColorWhite
    override val disabledBackgroundColor: Int = ColorIds.backgroundColorDisabled
    override val outlineColor: Int = ColorIds.uiColorOutline
}
