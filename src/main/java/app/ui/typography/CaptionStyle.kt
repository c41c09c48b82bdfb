/*
 * Describes a caption by its text style resource, a numeric size and a color resource.
 */
package app.ui.typography

interface CaptionStyle {
    val style: Int
    val size: Int
    val color: Int
}
