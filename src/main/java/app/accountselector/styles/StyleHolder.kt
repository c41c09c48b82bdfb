/*
 * Declares a contract that pairs a text color id with a ColorStyle for text.
 */
package app.accountselector.styles

import app.theme.text.ColorStyle

interface StyleHolder {
    val textColor: Int
    val textStyle: ColorStyle
}
