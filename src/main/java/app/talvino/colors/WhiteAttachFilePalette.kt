/*
 * Fixed AttachFilePalette with white text colors; caption and body both use Rbmk_Caption1.
 */
package app.talvino.colors

import app.resources.ColorIds
import app.resources.StyleIds

class WhiteAttachFilePalette : AttachFilePalette {

    override val primaryColor = ColorIds.textColorWhite

    override val captionStyle = StyleIds.Rbmk_Caption1

    override val secondaryColor = ColorIds.textColorWhiteSecondary

    override val bodyStyle = StyleIds.Rbmk_Caption1

    override val strokeColor = ColorIds.uiColorOnDark

    /**
     * Property initializers run in declaration order, so strokeColor must stay above this line or
     * this reads 0.
     */
    override val outlineColor = strokeColor
}
