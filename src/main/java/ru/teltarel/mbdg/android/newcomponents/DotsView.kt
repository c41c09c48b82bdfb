/*
 * Shows a horizontal row of count round image dots and marks some as selected by setting each
 * dot's selected state. State-list drawables turn that state into a filled or outlined look. count
 * and dotDiameter rebuild every dot, style swaps the drawables on the existing dots, betweenMargin
 * edits their layout params, and mode and selectedPosition rerun the selection pass. rebuildDots
 * creates dots unselected, and only the mode and selectedPosition setters apply selection, so
 * count should be set before selectedPosition.
 */
package ru.teltarel.mbdg.android.newcomponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout



import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView

import ru.teltarel.android.beta.R
import viewutil.colorFromAttr
import viewutil.drawable
import viewutil.tint

class DotsView : LinearLayout {

    /**
     * Each dot gets its own new drawable, so one dot's selected state is not shared with the
     * others.
     */
    var style = 0
        set(value) {
            field = value

            for (i in 0 until childCount) {
                (getChildAt(i) as? ImageView)?.apply {
                    setImageDrawable(getDotDrawable(field))
                }
            }
        }

    var mode = 0
        set(value) {
            field = value
            updateSelection()
        }

    var count = 0
        set(value) {
            field = value
            rebuildDots()
        }

    /**
     * A value of -1 selects no dot in either mode.
     */
    var selectedPosition = -1
        set(value) {
            field = value
            updateSelection()
        }

    var dotDiameter = dip(16)
        set(value) {
            field = value
            rebuildDots()
        }

    /**
     * Changes the existing dots' params in place, and rebuildDots reads it again for new dots;
     * each dot gets this margin on both sides, so neighbours sit 2 × betweenMargin apart.
     */
    var betweenMargin = dip(5)
        set(value) {
            field = value

            for (i in 0 until childCount) {
                getChildAt(i)?.layoutParams?.let {
                    if (it is LinearLayout.LayoutParams) {
                        it.horizontalMargin = field
                    }
                }
            }
        }

    constructor(context: Context?) : super(context) {
        initLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initLayout()
    }

    private fun initLayout() {
        layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )

        orientation = HORIZONTAL
    }

    /**
     * Replaces all children; with count 0 the row is left empty.
     */
    private fun rebuildDots() {
        removeAllViews()

        for (i in 0 until count) {
            val params = LinearLayout.LayoutParams(
                    dotDiameter,
                    dotDiameter
            ).apply {
                gravity = Gravity.CENTER
                horizontalMargin = betweenMargin
            }

            context.imageView {
                setImageDrawable(getDotDrawable(style))
                // CENTER_INSIDE scales a drawable larger than dotDiameter down and leaves smaller
                // ones at their own size.
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }.let {
                addView(it, params)
            }
        }
    }

    // Mode 0 selects only the current dot, mode 1 every dot up to it, other modes none
    private fun updateSelection() {
        // E.g. five dots with selectedPosition 2: mode 0 selects dot 2 only, while mode 1 selects
        // dots 0, 1 and 2.
        for (i in 0 until childCount) {
            getChildAt(i)?.let {
                val isSelected = when (mode) {
                    0 -> i == selectedPosition
                    1 -> i <= selectedPosition
                    else -> false
                }

                it.isSelected = isSelected
            }
        }
    }

    /**
     * Styles 0 and 1 choose an image by selected state, and the first matching entry wins, so the
     * selected entry must come before the wildcard.
     */
    private fun getDotDrawable(style: Int): Drawable? {
        return when (style) {
            0 -> {
                StateListDrawable().apply {
                    addState(
                            intArrayOf(
                                    android.R.attr.state_selected
                            ), context.drawable(R.drawable.ic_oval_full)
                    )

                    addState(
                            StateSet.WILD_CARD, context.drawable(R.drawable.ic_oval_border)
                    )
                }
            }
            1 -> {
                StateListDrawable().apply {
                    addState(
                            intArrayOf(
                                    android.R.attr.state_selected
                            ), context.drawable(R.drawable.ic_dot_selected)
                    )
                    addState(
                            StateSet.WILD_CARD, context.drawable(R.drawable.ic_dot_unselected)
                    )
                }
            }
            // Style 2 is a single accent-tinted drawable with no states, so selection does not
            // change how its dots look; styles other than 0 to 2 leave the dots without an image.
            2 -> {
                context.drawable(R.drawable.ic_oval_full).apply {
                    this.tint(context.colorFromAttr(R.attr.uiColorAccent))
                }
            }
            else -> null
        }
    }
}
