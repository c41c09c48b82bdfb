/*
 * Accent control palette: icon and border share backgroundColorAccent, both background ends are
 * transparent, and text uses uiColorOutline.
 */
package ui.palette.control

import app.resources.ColorIds

class AccentControlColors : ControlColors {
	override val iconColor = ColorIds.backgroundColorAccent
	override val borderColor = ColorIds.backgroundColorAccent
	override val backgroundStartColor = ColorIds.colorTransparent
	override val backgroundEndColor = ColorIds.colorTransparent
	override val textColor = ColorIds.uiColorOutline
}
