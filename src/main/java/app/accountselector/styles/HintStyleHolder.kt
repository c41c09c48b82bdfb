/*
 * Pairs the hint text color id with a WhiteSecondaryTextStyle text style.
 */
package app.accountselector.styles

import app.resources.ColorIds

internal class HintStyleHolder : StyleHolder {
    override val textColor: Int = ColorIds.textColorHint

    override var textStyle: WhiteSecondaryTextStyle = WhiteSecondaryTextStyle()
}
