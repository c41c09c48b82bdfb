/*
 * Outline control palette: icon and text share uiColorOutline, the border is backgroundColorBlack,
 * and both background ends are transparent.
 */
package ui.palette.control

import app.resources.ColorIds

class OutlineControlColors : ControlColors {
	override val iconColor = ColorIds.uiColorOutline
	override val borderColor = ColorIds.backgroundColorBlack
	override val backgroundStartColor = ColorIds.colorTransparent
	override val backgroundEndColor = ColorIds.colorTransparent
	override val textColor = ColorIds.uiColorOutline
}
