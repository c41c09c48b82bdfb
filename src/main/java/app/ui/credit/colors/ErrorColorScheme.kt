/*
 * Fills the ColorScheme slots with error colors: accent and secondary text both use
 * textColorError, fill uses uiColorStrokeInput, and the text styles match the other schemes.
 */
package app.ui.credit.colors

import app.resources.ColorIds
import app.resources.StyleIds

class ErrorColorScheme : ColorScheme {
  override val fillColor: Int
    get() = ColorIds.uiColorStrokeInput

  override val accentTextColor: Int
    get() = ColorIds.textColorError

  override val hintColor: Int
    get() = ColorIds.textColorHint

  /**
   * Despite the name, this slot returns textColorPrimary in this scheme, not a white color.
   */
  override val whiteTextColor: Int
    get() = ColorIds.textColorPrimary

  override val placeholderColor: Int
    get() = ColorIds.textColorHint

  override val secondaryTextColor: Int
    get() = ColorIds.textColorError

  override val labelTextColor: Int
    get() = ColorIds.textColorSecondary

  override val bodyTextStyle: Int
    get() = StyleIds.Rbmk_TextRegular

  override val captionStyle: Int
    get() = StyleIds.Rbmk_Caption1

  override val smallCaptionStyle: Int
    get() = StyleIds.Rbmk_Caption1

  override val footnoteStyle: Int
    get() = StyleIds.Rbmk_Caption1
}
