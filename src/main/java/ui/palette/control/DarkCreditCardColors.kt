/*
 * Dark credit-card palette: transparent icon, textColorPrimary border, distinct start and end
 * backgrounds from the uiOnDarkCreditCard pair, and white text.
 */
package ui.palette.control

import app.resources.ColorIds

class DarkCreditCardColors : ControlColors {
	override val iconColor = ColorIds.colorTransparent
	override val borderColor = ColorIds.textColorPrimary
	override val backgroundStartColor = ColorIds.uiOnDarkCreditCardStart
	override val backgroundEndColor = ColorIds.uiOnDarkCreditCardEnd
	override val textColor = ColorIds.textColorWhite
}
