/*
 * Pairs the white text color id with a HintHintTextStyles text style, and textStyle can be
 * reassigned.
 */
package app.accountselector.styles

import app.resources.ColorIds
import app.theme.text.ColorStyle
import app.theme.text.HintHintTextStyles

internal class DefaultStyleHolder : StyleHolder {
    override val textColor = ColorIds.textColorWhite

    override var textStyle: ColorStyle = HintHintTextStyles()
}
