package inputview.internal.colors

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * This scheme is always enabled. Every member is a constant from ColorIds or StyleIds. Hint and
 * placeholder share one id, as do both caption styles.
 */
internal class DefaultColorScheme : InputColorScheme {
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
    override val isEnabled: Boolean = true
}
