/*
 * Disabled control palette: transparent icon, both background ends set to backgroundColorDisabled,
 * and border and text both using textColorPrimary.
 */
package ui.palette.control

import app.resources.ColorIds

class DisabledControlColors : ControlColors {
	override val iconColor = ColorIds.colorTransparent
	override val borderColor = ColorIds.textColorPrimary
	override val backgroundStartColor = ColorIds.backgroundColorDisabled
	override val backgroundEndColor = ColorIds.backgroundColorDisabled
	override val textColor = ColorIds.textColorPrimary
}
