/*
 * Supplies a FileMessageDesign for a dark grey background with white text as fixed resource ids;
 * icons reuse the outline colour and titles the secondary text colour.
 */
package ui.filemessage.styles

import app.resources.ColorIds
import app.resources.StyleIds

class DarkGreyStyle : FileMessageDesign {

    override val backgroundColor = ColorIds.backgroundColorDarkGrey

    override val outlineColor = ColorIds.uiColorOnDark

    override val primaryTextColor = ColorIds.textColorWhite

    override val secondaryTextColor = ColorIds.textColorWhiteSecondary
    override val iconColor: Int = outlineColor

    override val captionStyle = StyleIds.Rbmk_Caption1

    override val bodyStyle = StyleIds.Rbmk_TextRegular

    override val footerStyle = StyleIds.Rbmk_Caption1

    /**
     * Must stay below secondaryTextColor, because initializers run in order and moving it up would
     * copy 0.
     */
    override val titleColor: Int = secondaryTextColor
}
