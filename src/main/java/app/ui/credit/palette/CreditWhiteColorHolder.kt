/*
 * Combines the white text color with a CreditWhiteColorSet that is created once per holder
 * instance.
 */
package app.ui.credit.palette

import app.resources.ColorIds
import app.theme.text.ColorStyle

internal class CreditWhiteColorHolder : CreditColorHolder {
  override val textColor: Int get() = ColorIds.textColorWhite
  override val colorSet: ColorStyle = CreditWhiteColorSet()
}
