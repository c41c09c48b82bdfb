/*
 * Combines the primary text color with a CreditGreyColorSet that is created once per holder
 * instance.
 */
package app.ui.credit.palette

import app.resources.ColorIds
import app.theme.text.ColorStyle

internal class CreditDarkColorHolder : CreditColorHolder {
  override val textColor: Int get() = ColorIds.textColorPrimary
  override val colorSet: ColorStyle = CreditGreyColorSet()
}
