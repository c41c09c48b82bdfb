/*
 * Maps ColorScheme slots to fixed ids with uiColorFill as fill, like DefaultColorScheme, but
 * accent text is white and secondary and label text use textColorSecondary.
 */
package app.ui.credit.colors

import app.resources.ColorIds
import app.resources.StyleIds

class SecondaryColorScheme : ColorScheme {
  override val fillColor: Int
    get() = ColorIds.uiColorFill

  /**
   * Same id as whiteTextColor, so accent text and plain white text look identical in this scheme.
   */
  override val accentTextColor: Int
    get() = ColorIds.textColorWhite

  override val hintColor: Int
    get() = ColorIds.textColorHint

  override val whiteTextColor: Int
    get() = ColorIds.textColorWhite

  override val placeholderColor: Int
    get() = ColorIds.textColorHint

  override val secondaryTextColor: Int
    get() = ColorIds.textColorSecondary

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
