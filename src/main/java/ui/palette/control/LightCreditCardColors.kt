/*
 * Light credit-card palette: transparent icon, uiColorStrokeInput border, distinct start and end
 * backgrounds from the uiOnWhiteCreditCard pair, and white text.
 */
package ui.palette.control

import app.resources.ColorIds

class LightCreditCardColors : ControlColors {
	override val iconColor = ColorIds.colorTransparent
	override val borderColor = ColorIds.uiColorStrokeInput
	override val backgroundStartColor = ColorIds.uiOnWhiteCreditCardStart
	override val backgroundEndColor = ColorIds.uiOnWhiteCreditCardEnd
	override val textColor = ColorIds.textColorWhite
}
