/*
 * Maps every ColorScheme slot to a fixed ColorIds or StyleIds entry that is read again on each
 * access, so instances hold no state; here fill is uiColorFill and text uses accent-secondary and
 * white colors.
 */
package app.ui.credit.colors

import app.resources.ColorIds
import app.resources.StyleIds

class DefaultColorScheme : ColorScheme {
  override val fillColor: Int
    get() = ColorIds.uiColorFill

  override val accentTextColor: Int
    get() = ColorIds.textColorAccentSecondary

  override val hintColor: Int
    get() = ColorIds.textColorHint

  override val whiteTextColor: Int
    get() = ColorIds.textColorWhite

  override val placeholderColor: Int
    get() = ColorIds.textColorHint

  /**
   * Returns the same id as accentTextColor, and labelTextColor likewise repeats whiteTextColor.
   */
  override val secondaryTextColor: Int
    get() = ColorIds.textColorAccentSecondary

  override val labelTextColor: Int
    get() = ColorIds.textColorWhite

  override val bodyTextStyle: Int
    get() = StyleIds.Rbmk_TextRegular

  override val captionStyle: Int
    get() = StyleIds.Rbmk_Caption1

  override val smallCaptionStyle: Int
    get() = StyleIds.Rbmk_Caption1

  override val footnoteStyle: Int
    get() = StyleIds.Rbmk_Caption1
}
