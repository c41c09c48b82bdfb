/*
 * Fixed ComponentStyle of text appearance and color resource ids for a caption in its default
 * look.
 */
package app.ui.iconcard.styles

import app.ui.design.kit.R

internal class CaptionStyleDefault : ComponentStyle {

    override val titleTextStyle: Int = R.style.Rbmk_Title5
    override val captionTextStyle: Int = R.style.Rbmk_Caption1
    /**
     * The values match TitleStyleDefault field for field, and main and secondary text share one
     * color.
     */
    override val textColor: Int = R.color.textColorSecondary
    override val secondaryTextColor: Int = R.color.textColorSecondary
    override val fillColor: Int = R.color.uiColorFill

}
