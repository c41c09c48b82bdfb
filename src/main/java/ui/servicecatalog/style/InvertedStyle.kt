package ui.servicecatalog.style

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Provides a light-on-dark catalog look with white titles, secondary-white descriptions and
 * on-dark outlines. It takes no constructor flag, so isEnabled is fixed at true.
 */
class InvertedStyle : ServiceCatalogStyle {
    override val isEnabled: Boolean = true
    override val titleColor: Int =
        ColorIds.textColorWhite
    override val titleStyle: Int =
        StyleIds.Rbmk_TextRegular
    override val descriptionColor: Int =
        ColorIds.textColorWhiteSecondary
    override val captionStyle: Int =
        StyleIds.Rbmk_Caption1
    override val outlineColor: Int =
        ColorIds.uiColorOnDark
    override val fillColor: Int =
        ColorIds.uiColorWhite
}
