/*
 * Provides the enabled-by-default catalog look: primary-colored semibold titles and outline and
 * fill colors. The getters re-read ColorIds and StyleIds on each access, while fillColor is stored
 * once at construction.
 */
package ui.servicecatalog.style

import app.resources.ColorIds
import app.resources.StyleIds

class DefaultStyle(override val isEnabled: Boolean = true) : ServiceCatalogStyle {
    override val titleColor: Int
        get() = ColorIds.textColorPrimary

    override val titleStyle: Int
        get() = StyleIds.Rbmk_TextSemibold

    override val descriptionColor: Int
        get() = ColorIds.textColorPrimary

    override val captionStyle: Int
        get() = StyleIds.Rbmk_Caption1

    override val outlineColor: Int
        get() = ColorIds.uiColorOutline

    override val fillColor: Int =
        ColorIds.uiColorFill
}
