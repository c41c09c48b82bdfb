/*
 * Collects banner styles and element styles, carried together as a style response's data.
 */
package app.alignment.mapping

data class Style(
    val bannerStyles: List<BannerStyle>,
    val elementStyles: List<ElementStyle>
)
