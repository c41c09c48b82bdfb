/*
 * Supplies light-on-dark sub-item text values: white regular-weight title, secondary-white
 * description and Caption1 captions, all stored at construction.
 */
package ui.servicecatalogsub.style

import app.resources.ColorIds
import app.resources.StyleIds

class InvertedSubStyle : SubStyle {
    override val titleColor: Int = ColorIds.textColorWhite
    override val titleStyle: Int = StyleIds.Rbmk_TextRegular
    override val descriptionColor: Int = ColorIds.textColorWhiteSecondary
    override val captionStyle: Int = StyleIds.Rbmk_Caption1
}
