package ui.servicecatalog.style

import app.resources.ColorIds
import app.resources.StyleIds

/**
 * Provides a muted catalog look with regular-weight titles and secondary-colored descriptions.
 * Disabling is opt-in through the constructor flag, and the fill color matches the outline.
 */
class SecondaryStyle(override val isEnabled: Boolean = true) : ServiceCatalogStyle {
    override val titleColor: Int
        get() = ColorIds.textColorPrimary

    override val titleStyle: Int
        get() = StyleIds.Rbmk_TextRegular

    override val descriptionColor: Int
        get() = ColorIds.textColorSecondary

    override val captionStyle: Int
        get() = StyleIds.Rbmk_Caption1

    override val outlineColor: Int
        get() = ColorIds.uiColorOutline

    /**
     * The value is copied once here; outlineColor's getter has no backing field, so it is
     * available here regardless of declaration order.
     */
    override val fillColor: Int = outlineColor
}
