/*
 * Dark debit-card palette: transparent icon, textColorPrimary border, distinct start and end
 * backgrounds from the uiOnDarkDebitCard pair, and white text.
 */
package ui.palette.control

import app.resources.ColorIds

class DarkDebitCardColors : ControlColors {
	override val iconColor = ColorIds.colorTransparent
	override val borderColor = ColorIds.textColorPrimary
	override val backgroundStartColor = ColorIds.uiOnDarkDebitCardStart
	override val backgroundEndColor = ColorIds.uiOnDarkDebitCardEnd
	override val textColor = ColorIds.textColorWhite
}
