/*
 * Declares the color, text appearance and TextPalette background a text style supplies.
 */
package app.ui.text.style

import app.melroto.textpalette.TextPalette

interface TextStyle {
    val color: Int
    val textAppearance: Int
    val background: TextPalette
}
