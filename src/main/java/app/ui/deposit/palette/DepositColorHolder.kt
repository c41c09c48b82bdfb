/*
 * Groups background, text color, alpha, caption-caps style and a TextPalette for deposit views.
 */
package app.ui.deposit.palette

import app.melroto.textpalette.TextPalette

interface DepositColorHolder {
    val backgroundColor: Int
    val textColor: Int
    val alpha: Int
    val captionCapsStyle: Int
    val colorSet: TextPalette
}
