/*
 * Pairs the hint text color id with this package's SecondaryTextStyle.
 */
package app.accountselector.styles

import app.resources.ColorIds

internal class SecondaryHintStyleHolder : StyleHolder {
    override val textColor: Int = ColorIds.textColorHint

    override var textStyle: SecondaryTextStyle = SecondaryTextStyle()
}
