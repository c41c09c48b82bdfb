/*
 * Supplies a FileMessageDesign for the second grey background with primary and secondary text
 * colours; icons reuse the outline colour and titles the secondary text colour.
 */
package ui.filemessage.styles

import app.resources.ColorIds
import app.resources.StyleIds

class SecondGreyAltStyle : FileMessageDesign {

    override val backgroundColor = ColorIds.backgroundColorSecondGrey

    override val outlineColor = ColorIds.uiColorOutline

    override val primaryTextColor = ColorIds.textColorPrimary

    /**
     * Must stay below outlineColor, because initializers run top to bottom and moving it up would
     * copy 0.
     */
    override val iconColor: Int = outlineColor

    override val captionStyle = StyleIds.Rbmk_Caption1

    override val bodyStyle = StyleIds.Rbmk_TextRegular

    override val footerStyle = StyleIds.Rbmk_Caption1

    override val secondaryTextColor = ColorIds.textColorSecondary

    override val titleColor: Int = secondaryTextColor
}
