/*
 * Dark-action control palette: icon and border share uiOnDarkActionPrimary, both background ends
 * are transparent, and text uses uiColorOnDark.
 */
package ui.palette.control

import app.resources.ColorIds

class DarkActionControlColors : ControlColors {
	override val iconColor = ColorIds.uiOnDarkActionPrimary
	override val borderColor = ColorIds.uiOnDarkActionPrimary
	override val backgroundStartColor = ColorIds.colorTransparent
	override val backgroundEndColor = ColorIds.colorTransparent
	override val textColor = ColorIds.uiColorOnDark
}
