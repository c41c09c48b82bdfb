/*
 * InputStyle for the disabled state that holds the given color scheme plus two fixed color
 * resource ids.
 */
package app.ui.inputcard.styles

import app.ui.design.kit.R
import inputview.internal.colors.InputColorScheme

internal class InputStyleDisabled(val colorScheme: InputColorScheme) : InputStyle {

    val disabledBackgroundColor: Int = R.color.backgroundColorDisabled

    val navigationColor: Int = R.color.uiOnWhiteNavigation

}
