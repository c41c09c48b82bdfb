/*
 * A frame's edges as floats, plus an optional integer width.
 */
package app.alignment.mapping

data class UIElementRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val width: Int?
)
