/*
 * TextPalette that gives textColorSecondary as primary and textColorPrimary as secondary, with
 * Title3 as caption style and Caption1 as body style.
 */
package app.ui.deposit.palette

import app.melroto.textpalette.TextPalette
import app.resources.ColorIds
import app.resources.StyleIds

internal class DepositPrimaryColorSet : TextPalette {
  override val primaryColor: Int get() = ColorIds.textColorSecondary
  override val secondaryColor: Int get() = ColorIds.textColorPrimary
  override val captionStyle: Int get() = StyleIds.Rbmk_Title3
  override val bodyStyle: Int get() = StyleIds.Rbmk_Caption1
}
