/*
 * ComponentStyle whose main text and fill use the accent color resources.
 */
package app.ui.iconcard.styles

import app.ui.design.kit.R

internal class TitleStyleAccent : ComponentStyle {

    override val titleTextStyle: Int = R.style.Rbmk_Title5
    override val captionTextStyle: Int = R.style.Rbmk_Caption1
    override val textColor: Int = R.color.textColorAccent
    /**
     * Only the secondary text stays at the secondary color, as it does in the other styles.
     */
    override val secondaryTextColor: Int = R.color.textColorSecondary
    override val fillColor: Int = R.color.uiColorAccent

}
