/*
 * Light debit-card palette: transparent icon, uiColorStrokeInput border, distinct start and end
 * backgrounds from the uiOnWhiteDebitCard pair, and white text.
 */
package ui.palette.control

import app.resources.ColorIds

class LightDebitCardColors : ControlColors {
	override val iconColor = ColorIds.colorTransparent
	override val borderColor = ColorIds.uiColorStrokeInput
	override val backgroundStartColor = ColorIds.uiOnWhiteDebitCardStart
	override val backgroundEndColor = ColorIds.uiOnWhiteDebitCardEnd
	override val textColor = ColorIds.textColorWhite
}
