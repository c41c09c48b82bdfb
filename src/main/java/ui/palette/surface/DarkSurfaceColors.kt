/*
 * Dark surface palette: uiColorOnDark border, backgroundColorDarkGrey background, and
 * textColorWhiteSecondary text, all as Int ids.
 */
package ui.palette.surface

import app.resources.ColorIds

class DarkSurfaceColors : SurfaceColors {
	override val borderColor = ColorIds.uiColorOnDark
	override val backgroundColor = ColorIds.backgroundColorDarkGrey
	override val textColor = ColorIds.textColorWhiteSecondary
}
