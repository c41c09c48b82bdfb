/*
 * Dark text scheme: white text and uiColorOnDark for ui, with captionColor taken from StyleIds and
 * backgroundColor from DrawableResources.
 */
package ui.palette.text

import app.resources.ColorIds
import app.resources.DrawableResources
import app.resources.StyleIds

class DarkTextColors: ColorScheme {
	override val textColor = ColorIds.textColorWhite
	override val captionColor = StyleIds.Rbmk_CaptionCaps1
	override val uiColor = ColorIds.uiColorOnDark
	override val backgroundColor = DrawableResources.bg_service_payment_on_dark
}
