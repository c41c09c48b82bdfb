/*
 * An element style keyed by id, giving a frame, an optional color and an optional text style.
 */
package app.alignment.mapping

data class ElementStyle(
    val id: String,
    val frame: UIElementRect,
    val color: String?,
    val textStyle: UIText?
)
