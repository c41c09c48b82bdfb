/*
 * ComponentStyle with secondary-colored text on the fill color.
 */
package app.ui.iconcard.styles

import app.ui.design.kit.R

internal class TitleStyleDefault : ComponentStyle {

    /**
     * The title and caption appearances are the same as in TitleStyleAccent and
     * CaptionStyleDefault.
     */
    override val titleTextStyle: Int = R.style.Rbmk_Title5
    override val captionTextStyle: Int = R.style.Rbmk_Caption1
    override val textColor: Int = R.color.textColorSecondary
    override val secondaryTextColor: Int = R.color.textColorSecondary
    override val fillColor: Int = R.color.uiColorFill

}
