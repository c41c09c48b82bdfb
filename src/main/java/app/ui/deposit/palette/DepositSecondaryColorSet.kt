/*
 * Returns exactly the same four ids as DepositPrimaryColorSet, so the light and grey deposit
 * holders supply identical text colors and styles.
 */
package app.ui.deposit.palette

import app.melroto.textpalette.TextPalette
import app.resources.ColorIds
import app.resources.StyleIds

internal class DepositSecondaryColorSet : TextPalette {
  override val primaryColor: Int get() = ColorIds.textColorSecondary
  override val secondaryColor: Int get() = ColorIds.textColorPrimary
  override val captionStyle: Int get() = StyleIds.Rbmk_Title3
  override val bodyStyle: Int get() = StyleIds.Rbmk_Caption1
}
