/*
 * Light surface palette: uiColorOutline border, backgroundColorWhite background, and
 * textColorSecondary text, all as Int ids.
 */
package ui.palette.surface

import app.resources.ColorIds

class LightSurfaceColors : SurfaceColors {
	override val borderColor = ColorIds.uiColorOutline
	override val backgroundColor = ColorIds.backgroundColorWhite
	override val textColor =  ColorIds.textColorSecondary
}
