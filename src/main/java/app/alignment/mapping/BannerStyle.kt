/*
 * Describes a banner style by id, height ratio and optional background color.
 */
package app.alignment.mapping

data class BannerStyle(
    val id: String,
    val heightRatio: Float,
    val backgroundColor: String?
)
