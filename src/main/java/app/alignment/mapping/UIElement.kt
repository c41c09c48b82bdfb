/*
 * One banner element: its type, style id, and optional text and image URL.
 */
package app.alignment.mapping

data class UIElement(
    val elementType: ElementType,
    val elementStyleId: String,
    val text: String?,
    val imageUrl: String?
)
