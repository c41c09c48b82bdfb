/*
 * Figure style record: an id and an optional background color string.
 */
package app.billboard.model

data class FigureStyle(
    val id: String,
    val backgroundColor: String?
)
