/*
 * Accent segment palette: a black stroke, the accent fill, and white text in both states.
 */
package app.ui.segment.colors

import app.resources.ColorIds
import app.resources.StyleIds

class AccentSegmentColors : SegmentColors {
    override val strokeColor = ColorIds.uiColorStrokeBlack
    override val backgroundColor = ColorIds.backgroundColorAccent
    override val textColor = ColorIds.textColorWhite
    /**
     * Reads textColor from the line above; Kotlin runs property initializers in order, so the
     * value is already set and both states use white.
     */
    override val selectedTextColor = textColor
    override val textSize = StyleIds.Rbmk_Caption1
}
