/*
 * Provides the light counterpart of DarkDesign, differing only in its circle background color id
 * and its caption color, textColorSecondary; fill, success and caption style are the same.
 */
package app.accountselector.view.design

import app.resources.ColorIds
import app.resources.StyleIds

internal class LightDesign : DesignStyle {
    override val backgroundColor: Int = ColorIds.backgroundColorВrightGrey

    override val fillColor: Int = ColorIds.uiColorFill

    override val successColor: Int = ColorIds.uiColorSuccess

    override val textColor: Int = ColorIds.textColorSecondary

    override val captionStyle: Int = StyleIds.Rbmk_Caption1
}
