/*
 * Element style record: id, frame rectangle, optional color and optional text style.
 */
package app.billboard.model

data class ElementStyle(
    val id: String,
    val frame: UIElementRect,
    val color: String?,
    val textStyle: UIText?
)
