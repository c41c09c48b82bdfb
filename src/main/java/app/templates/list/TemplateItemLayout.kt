package app.templates.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A list row whose top layer (its last child) slides aside on a horizontal swipe, showing the
 * action layers beneath it; a swipe back, or a tap elsewhere, closes it.
 */
class TemplateItemLayout(context: Context) : FrameLayout(context) {

    private var downX = 0f
    private var startTranslation = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startTranslation = top()?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> dragging = abs(event.x - downX) > SLOP
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val top = top() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> top.translationX = (startTranslation + event.x - downX).coerceIn(-width.toFloat(), 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                top.animate().translationX(if (top.translationX < -width / 4f) -width / 2f else 0f).start()
        }
        return true
    }

    private fun top() = if (childCount > 0) getChildAt(childCount - 1) else null

    private companion object {
        const val SLOP = 16f
    }
}
