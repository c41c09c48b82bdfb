/*
 * Gives a bright grey background, primary text and full alpha 255 with a DepositPrimaryColorSet
 * palette; it differs from DepositLightColorHolder only in which palette class it creates.
 */
package app.ui.deposit.palette

import app.melroto.textpalette.TextPalette
import app.resources.ColorIds
import app.resources.StyleIds

internal class DepositGreyColorHolder : DepositColorHolder {
  override val backgroundColor: Int get() = ColorIds.backgroundColorВrightGrey
  override val alpha: Int get() = 255
  override val textColor: Int get() = ColorIds.textColorPrimary
  override val colorSet: TextPalette = DepositPrimaryColorSet()
  override val captionCapsStyle: Int get() = StyleIds.Rbmk_CaptionCaps1
}
