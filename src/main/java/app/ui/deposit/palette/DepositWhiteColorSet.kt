/*
 * TextPalette for the black deposit holder: the hint color is primary, white is secondary, and it
 * uses the same Title3 and Caption1 styles as the other deposit palettes.
 */
package app.ui.deposit.palette

import app.melroto.textpalette.TextPalette
import app.resources.ColorIds
import app.resources.StyleIds

internal class DepositWhiteColorSet : TextPalette {
  override val primaryColor: Int get() = ColorIds.textColorHint
  override val secondaryColor: Int get() = ColorIds.textColorWhite
  override val captionStyle: Int get() = StyleIds.Rbmk_Title3
  override val bodyStyle: Int get() = StyleIds.Rbmk_Caption1
}
