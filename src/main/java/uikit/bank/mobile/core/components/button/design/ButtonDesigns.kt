package uikit.bank.mobile.core.components.button.design

import app.resources.ColorIds
import app.resources.StyleIds

/** Colour ids (ColorIds) of a ButtonView: its fill, the ripple, the icon and the text. */
class ButtonColors(val backgroundColor: Int, val rippleColor: Int, val iconColor: Int, val textColor: Int)

/** Sizes of a ButtonView in dp: its height, the side padding around a title, and the icon. */
class ButtonSize(val height: Int, val padding: Int, val iconSize: Int)

/** The look of a ButtonView: its colours, sizes and the title's text style (StyleIds). */
abstract class ButtonDesign(
    val colors: ButtonColors,
    val size: ButtonSize = ButtonSize(48, 24, 24),
    val textAppearance: Int = StyleIds.Rbmk_TextSemibold
)

/** The main action: white text on the accent colour. */
class ButtonDesignPrimary : ButtonDesign(ButtonColors(ColorIds.backgroundColorAccent, ColorIds.uiColorWhite, ColorIds.textColorWhite, ColorIds.textColorWhite))

/** White text on the bright accent colour. */
class AccentButtonDesign : ButtonDesign(ButtonColors(ColorIds.uiColorAccent, ColorIds.uiColorWhite, ColorIds.textColorWhite, ColorIds.textColorWhite))

/** Accent text with no fill. */
class OutlineButtonDesign : ButtonDesign(ButtonColors(ColorIds.colorTransparent, ColorIds.backgroundColorAccent, ColorIds.uiColorAccent, ColorIds.uiColorAccent))

/** Primary text with no fill. */
class GhostButtonDesign : ButtonDesign(ButtonColors(ColorIds.colorTransparent, ColorIds.uiColorOutline, ColorIds.textColorPrimary, ColorIds.textColorPrimary))

/** Link-coloured text with no fill. */
class LinkButtonDesign : ButtonDesign(ButtonColors(ColorIds.colorTransparent, ColorIds.uiColorOutline, ColorIds.textColorLink, ColorIds.textColorLink))

/** Secondary text with no fill. */
class TextButtonDesign : ButtonDesign(ButtonColors(ColorIds.colorTransparent, ColorIds.uiColorOutline, ColorIds.textColorSecondary, ColorIds.textColorSecondary))

/** A lesser action: primary text on light grey. */
class SecondaryButtonDesign : ButtonDesign(ButtonColors(ColorIds.backgroundColorВrightGrey, ColorIds.uiColorOutline, ColorIds.textColorPrimary, ColorIds.textColorPrimary))

/** A second action beside the main one: accent text on light grey. */
class ButtonDesign2 : ButtonDesign(ButtonColors(ColorIds.backgroundColorВrightGrey, ColorIds.uiColorOutline, ColorIds.uiColorAccent, ColorIds.uiColorAccent))

/** White text on the success colour. */
class SuccessButtonDesign : ButtonDesign(ButtonColors(ColorIds.uiColorSuccess, ColorIds.uiColorWhite, ColorIds.textColorWhite, ColorIds.textColorWhite))

/** Error-coloured text on light grey. */
class WarningButtonDesign : ButtonDesign(ButtonColors(ColorIds.backgroundColorВrightGrey, ColorIds.uiColorOutline, ColorIds.textColorError, ColorIds.textColorError))

/** Primary text on white. */
class LightButtonDesign : ButtonDesign(ButtonColors(ColorIds.backgroundColorWhite, ColorIds.uiColorOutline, ColorIds.textColorPrimary, ColorIds.textColorPrimary))

/** White text on dark grey. */
class DarkButtonDesign : ButtonDesign(ButtonColors(ColorIds.backgroundColorDarkGrey, ColorIds.uiColorOnDark, ColorIds.textColorWhite, ColorIds.textColorWhite))

/** Accent text on white, for dark screens. */
class InverseButtonDesign : ButtonDesign(ButtonColors(ColorIds.uiColorWhite, ColorIds.uiColorOutline, ColorIds.backgroundColorAccent, ColorIds.backgroundColorAccent))

/** White text on the error colour. */
class ButtonDesignError : ButtonDesign(ButtonColors(ColorIds.textColorError, ColorIds.uiColorWhite, ColorIds.textColorWhite, ColorIds.textColorWhite))

/** White text with no fill, for dark screens. */
class ButtonDesignCancel : ButtonDesign(ButtonColors(ColorIds.colorTransparent, ColorIds.uiColorOnDark, ColorIds.textColorWhite, ColorIds.textColorWhite))

/** Dimmed white text with no fill, for dark screens. */
class TransparentButtonDesign : ButtonDesign(ButtonColors(ColorIds.colorTransparent, ColorIds.uiColorOnDark, ColorIds.textColorWhiteSecondary, ColorIds.textColorWhiteSecondary))

/** Primary text on white, with an accent icon. */
class WhiteButtonDesign : ButtonDesign(ButtonColors(ColorIds.uiColorWhite, ColorIds.uiColorOutline, ColorIds.uiColorAccent, ColorIds.textColorPrimary))

/** Primary text on mid grey. */
class NeutralButtonDesign : ButtonDesign(ButtonColors(ColorIds.backgroundColorSecondGrey, ColorIds.uiColorOutline, ColorIds.textColorPrimary, ColorIds.textColorPrimary))

/** Secondary text on light grey. */
class TertiaryButtonDesign : ButtonDesign(ButtonColors(ColorIds.backgroundColorВrightGrey, ColorIds.uiColorOutline, ColorIds.textColorSecondary, ColorIds.textColorSecondary))

/** White text on dark grey with no ripple tint of its own. */
class FlatButtonDesign : ButtonDesign(ButtonColors(ColorIds.backgroundColorDarkGrey, ColorIds.colorTransparent, ColorIds.textColorWhite, ColorIds.textColorWhite))
