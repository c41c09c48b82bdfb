/*
 * Pairs a single text color id with a ColorStyle set for credit views.
 */
package app.ui.credit.palette

import app.theme.text.ColorStyle

interface CreditColorHolder {
  val textColor: Int
  val colorSet: ColorStyle
}
