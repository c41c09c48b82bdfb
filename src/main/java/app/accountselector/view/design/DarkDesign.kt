/*
 * Provides the dark DesignStyle listed by AccountSelectorLayout, with a dark grey circle
 * background, shared fill and success colors, and white-secondary caption text in Rbmk_Caption1.
 */
package app.accountselector.view.design

import app.resources.ColorIds
import app.resources.StyleIds

internal class DarkDesign : DesignStyle {
    override val backgroundColor: Int = ColorIds.backgroundColorDarkGrey

    override val fillColor: Int = ColorIds.uiColorFill

    override val successColor: Int = ColorIds.uiColorSuccess

    override val textColor: Int = ColorIds.textColorWhiteSecondary

    override val captionStyle: Int = StyleIds.Rbmk_Caption1
}
