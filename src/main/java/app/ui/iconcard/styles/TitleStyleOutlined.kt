/*
 * ComponentStyle that differs from the other title styles in its title appearance and its primary
 * text color.
 */
package app.ui.iconcard.styles

import app.ui.design.kit.R

internal class TitleStyleOutlined : ComponentStyle {

    override val titleTextStyle: Int = R.style.Rbmk_Title3
    override val captionTextStyle: Int = R.style.Rbmk_Caption1
    override val textColor: Int = R.color.textColorPrimary
    override val secondaryTextColor: Int = R.color.textColorSecondary
    /**
     * The fill slot holds the outline color resource, not a fill color.
     */
    override val fillColor: Int = R.color.uiColorOutline

}
