/*
 * White-text counterpart of CreditGreyColorSet: it has the same styles, with textColorWhite as
 * primary and textColorWhiteSecondary for the text and secondary slots.
 */
package app.ui.credit.palette

import app.resources.ColorIds
import app.resources.StyleIds
import app.theme.text.ColorStyle

internal class CreditWhiteColorSet : ColorStyle {
  override val primaryColor: Int
    get() = ColorIds.textColorWhite

  /**
   * Shares its id with secondaryColor.
   */
  override val textColor: Int
    get() = ColorIds.textColorWhiteSecondary

  override val secondaryColor: Int
    get() = ColorIds.textColorWhiteSecondary

  override val titleStyle: Int
    get() = StyleIds.Rbmk_Title3

  override val captionStyle: Int
    get() = StyleIds.Rbmk_Caption1

  override val aliasStyle: Int
    get() = StyleIds.Rbmk_Caption1
}
