/*
 * Draws one tab of a segmented control as centered text whose color and background follow the
 * selected state and the tab's place in the row. The constructor fixes the layout, the 1dp stroke
 * width and the 20dp corner radius. bindTab must then be called with the index, the tab count and
 * a SegmentColors to set the text appearance, a selected/unselected text color list and a
 * background. The first tab rounds its start corners, the last tab rounds its end corners, middle
 * tabs are square, and a lone tab is a fully rounded fill.
 */
package app.ui.segment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import viewutil.fillDrawable
import viewutil.insetLastStroke
import viewutil.insetStroke
import viewutil.outlinedRect
import viewutil.roundedEnd
import viewutil.roundedFill
import viewutil.roundedStart
import app.ui.drawable.FillOnly
import app.ui.segment.colors.SegmentColors
import viewutil.applyTextAppearance
import viewutil.dpToPx
import viewutil.resolveColor

class SegmentTab(context: Context) : AppCompatTextView(context, null, android.R.attr.textViewStyle) {
    /**
     * Stroke width in px for unselected outlines; the inset helpers also receive this value.
     */
    private val strokeWidth: Int
    private val cornerRadius: Float

    init {
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        minHeight = this.context.dpToPx(32)
        // Fixes the height at two lines of text, so one-line labels are as tall as wrapped ones
        // and the tabs in a row line up.
        setLines(2)

        strokeWidth = this.context.dpToPx(1)
        cornerRadius = this.context.dpToPx(20).toFloat()
    }

    /**
     * Must run after construction and again whenever the count or the colors change. An index at
     * or above a count of 2 or more, other than 0, falls through to the middle-tab branch.
     */
    fun bindTab(index: Int, count: Int, value: SegmentColors) {
        applyTextAppearance(value.textSize)
        // The selected entry comes before WILD_CARD because WILD_CARD matches every state, so a
        // selected tab gets selectedTextColor and every other tab gets textColor.
        setTextColor(ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        StateSet.WILD_CARD
                ),
                intArrayOf(
                        context.resolveColor(value.selectedTextColor),
                        context.resolveColor(value.textColor)
                )
        ))
        // The background shape depends on the tab's position among `count` tabs.
        background = if (count <= 0) null
            else if (count == 1)
                // A single tab gets a plain rounded fill, not a state list, so its background
                // stays the same whether or not it is selected. The Int 20dp here has the same
                // value as the cornerRadius field.
                roundedFill(
                        cornerRadius = context.dpToPx(20),
                        fillColor = context.resolveColor(value.backgroundColor))
            else if (index == 0)
                // First tab (index 0 when count ≥ 2): when selected it is filled with no stroke;
                // otherwise it is a transparent outline, because fillColor 0 draws no fill.
                StateListDrawable()
                    .apply {
                        // Added before the WILD_CARD entry because a StateListDrawable uses the
                        // first state that matches.
                        addState(
                                intArrayOf(android.R.attr.state_selected),
                                roundedStart(
                                        cornerRadius = this@SegmentTab.cornerRadius,
                                        fillColor = context.resolveColor(value.backgroundColor),
                                        strokeWidth = null,
                                        strokeColor = null))
                        addState(
                                StateSet.WILD_CARD,
                                roundedStart(
                                        cornerRadius = this@SegmentTab.cornerRadius,
                                        fillColor = 0,
                                        strokeWidth = strokeWidth,
                                        strokeColor = context.resolveColor(value.strokeColor))
                                    .insetStroke(strokeWidth))
                    }
            else if (index == count - 1)
                // Last tab: for example, with count 2, index 1 lands here. It rounds its end
                // corners and uses insetLastStroke instead of insetStroke.
                StateListDrawable()
                    .apply {
                        addState(
                                intArrayOf(android.R.attr.state_selected),
                                roundedEnd(
                                        cornerRadius = this@SegmentTab.cornerRadius,
                                        fillColor = context.resolveColor(value.backgroundColor),
                                        strokeWidth = null,
                                        strokeColor = null))
                        addState(
                                StateSet.WILD_CARD,
                                roundedEnd(
                                        cornerRadius = this@SegmentTab.cornerRadius,
                                        fillColor = 0,
                                        strokeWidth = strokeWidth,
                                        strokeColor = context.resolveColor(value.strokeColor))
                                    .insetLastStroke(strokeWidth))
                    }
            else
                StateListDrawable()
                    .apply {
                        // A selected middle tab is a flat fill with no corners and no stroke.
                        addState(
                                intArrayOf(android.R.attr.state_selected),
                                fillDrawable(FillOnly(context.resolveColor(value.backgroundColor))))
                        // The tab at count − 2, just before the last, keeps its outline without an
                        // inset; every other middle tab has insetStroke applied. For example, with
                        // count 4, index 1 is inset and index 2 is not.
                        addState(
                                StateSet.WILD_CARD,
                                if (index == count - 2)
                                    context.outlinedRect(
                                            strokeColor = context.resolveColor(value.strokeColor))
                                else
                                    context.outlinedRect(
                                            strokeColor = context.resolveColor(value.strokeColor))
                                            .insetStroke(strokeWidth))
                    }
    }
}
