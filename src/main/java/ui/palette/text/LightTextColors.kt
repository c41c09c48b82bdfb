/*
 * Light text scheme: textColorPrimary text and uiColorOutline for ui, with captionColor from
 * StyleIds and backgroundColor from DrawableResources.
 */
package ui.palette.text

import app.resources.ColorIds
import app.resources.DrawableResources
import app.resources.StyleIds

class LightTextColors : ColorScheme {
	override val textColor = ColorIds.textColorPrimary
	override val captionColor = StyleIds.Rbmk_CaptionCaps1
	override val uiColor = ColorIds.uiColorOutline
	override val backgroundColor = DrawableResources.bg_service_payment_on_white
}
