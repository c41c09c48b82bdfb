/*
 * Navigation control palette: transparent icon, uiOnWhiteNavigation border, both background ends
 * set to backgroundColorDisabled, and textColorPrimary text.
 */
package ui.palette.control

import app.resources.ColorIds

class NavigationControlColors : ControlColors {
	override val iconColor = ColorIds.colorTransparent
	override val borderColor = ColorIds.uiOnWhiteNavigation
	override val backgroundStartColor = ColorIds.backgroundColorDisabled
	override val backgroundEndColor = ColorIds.backgroundColorDisabled
	override val textColor = ColorIds.textColorPrimary
}
