/*
 * Shows one of two drawables depending on the view's selected state, and paints a rounded
 * background that also follows that state. The icon is swapped by hand in updateDrawable, which
 * runs whenever either drawable or the selection changes. The background is a StateListDrawable
 * built after inflation, which the framework switches on its own.
 */
package ru.teltarel.mbdg.rbmk.components.eyeview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import viewutil.dipToPx
import viewutil.getColor
import viewutil.dpToDrawable
import app.resources.ColorIds

class EyeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var selectedDrawable: Drawable? = null
        set(value) {
            field = value
            // Reapplies at once, so a new drawable shows without waiting for a selection change.
            updateDrawable(isSelected)
        }

    var unSelectedDrawable: Drawable? = null
        set(value) {
            field = value
            updateDrawable(isSelected)
        }

    fun updateDrawable(selected: Boolean) {
        setImageDrawable(if (selected) selectedDrawable else unSelectedDrawable)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Keeps the icon at its own size and centers it, with no scaling.
        scaleType = ImageView.ScaleType.CENTER

        val stateList = StateListDrawable()

        // The selected state gets the accent color; the negated attribute below matches every
        // unselected state.
        stateList.addState(
            intArrayOf(android.R.attr.state_selected),
            createBackground(ColorIds.uiColorAccent)
        )

        stateList.addState(
            intArrayOf(-android.R.attr.state_selected),
            createBackground(ColorIds.uiColorFill)
        )

        background = stateList

        updateDrawable(isSelected)
    }

    /**
     * Keeps the icon in step with the background, which the state list updates by itself.
     */
    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        updateDrawable(isSelected)
    }

    /**
     * Builds a 10dp corner radius and a 5dp inset, each converted to pixels for this display.
     */
    fun createBackground(color: Int): Drawable = dpToDrawable(
        radius = dipToPx(context, 10),
        inset = dipToPx(context, 5),
        color = getColor(context, color)
    )
}
