/*
 * Has the same background, text color, alpha 255 and caption-caps style as DepositGreyColorHolder,
 * but is built with a DepositSecondaryColorSet palette, whose values match DepositPrimaryColorSet.
 */
package app.ui.deposit.palette

import app.melroto.textpalette.TextPalette
import app.resources.ColorIds
import app.resources.StyleIds

internal class DepositLightColorHolder : DepositColorHolder {
  override val backgroundColor: Int get() = ColorIds.backgroundColorВrightGrey
  override val alpha: Int get() = 255
  override val textColor: Int get() = ColorIds.textColorPrimary
  override val colorSet: TextPalette = DepositSecondaryColorSet()
  override val captionCapsStyle: Int get() = StyleIds.Rbmk_CaptionCaps1
}
