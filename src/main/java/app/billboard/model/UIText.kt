/*
 * Text styling: font name, size as string, color and two alignments.
 */
package app.billboard.model

data class UIText(
    val fontName: String,
    val fontSize: String,
    val textColor: String,
    val alignHorizontal: Alignment,
    val alignVertical: Alignment
)
