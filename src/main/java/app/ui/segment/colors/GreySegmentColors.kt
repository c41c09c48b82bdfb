/*
 * Grey segment palette: a grey outline with the accent fill; the text is primary when unselected
 * and white when selected.
 */
package app.ui.segment.colors

import app.resources.ColorIds
import app.resources.StyleIds

class GreySegmentColors : SegmentColors {
    override val strokeColor = ColorIds.uiColorStrokeGrey
    override val backgroundColor = ColorIds.backgroundColorAccent
    override val textColor = ColorIds.textColorPrimary
    override val selectedTextColor = ColorIds.textColorWhite
    override val textSize = StyleIds.Rbmk_Caption1
}
