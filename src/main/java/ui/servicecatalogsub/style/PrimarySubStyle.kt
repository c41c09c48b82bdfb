/*
 * Supplies default sub-item text values: primary-colored regular-weight title, secondary-colored
 * description and Caption1 captions, stored at construction.
 */
package ui.servicecatalogsub.style

import app.resources.ColorIds
import app.resources.StyleIds

class PrimarySubStyle : SubStyle {
    override val titleColor: Int = ColorIds.textColorPrimary
    override val titleStyle: Int = StyleIds.Rbmk_TextRegular
    override val descriptionColor: Int = ColorIds.textColorSecondary
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
}
