/*
 * Maps ColorScheme slots to fixed ids and matches ErrorColorScheme, except that accent text is
 * textColorPrimary and secondary text is the hint color.
 */
package app.ui.credit.colors

import app.resources.ColorIds
import app.resources.StyleIds

class MixedColorScheme : ColorScheme {
  override val fillColor: Int
    get() = ColorIds.uiColorStrokeInput

  override val accentTextColor: Int
    get() = ColorIds.textColorPrimary

  override val hintColor: Int
    get() = ColorIds.textColorHint

  override val whiteTextColor: Int
    get() = ColorIds.textColorPrimary

  override val placeholderColor: Int
    get() = ColorIds.textColorHint

  /**
   * Delegates to placeholderColor rather than naming an id, so changing placeholderColor also
   * changes this slot; both resolve to textColorHint.
   */
  override val secondaryTextColor: Int
    get() = placeholderColor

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
