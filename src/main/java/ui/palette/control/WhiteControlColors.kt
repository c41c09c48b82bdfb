/*
 * White control palette: icon and border share uiColorWhite, both background ends are transparent,
 * and text uses uiColorOnDark.
 */
package ui.palette.control

import app.resources.ColorIds

class WhiteControlColors : ControlColors {
	override val iconColor = ColorIds.uiColorWhite
	override val borderColor = ColorIds.uiColorWhite
	override val backgroundStartColor = ColorIds.colorTransparent
	override val backgroundEndColor = ColorIds.colorTransparent
	override val textColor = ColorIds.uiColorOnDark
}
