/*
 * Pairs the primary text color id with a SecondaryTextStyles instance, and textStyle can be
 * reassigned.
 */
package app.accountselector.styles

import app.resources.ColorIds
import app.theme.text.ColorStyle
import app.theme.text.SecondaryTextStyles

internal class PrimaryStyleHolder : StyleHolder {
    override val textColor: Int = ColorIds.textColorPrimary

    override var textStyle: ColorStyle = SecondaryTextStyles()
}
