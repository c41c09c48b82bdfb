/*
 * Text styling: font name and size, text color, and horizontal and vertical alignment.
 */
package app.alignment.mapping

import app.billboard.model.Alignment

data class UIText(
    val fontName: String,
    val fontSize: Int,
    val textColor: String,
    val alignHorizontal: Alignment,
    val alignVertical: Alignment
)
