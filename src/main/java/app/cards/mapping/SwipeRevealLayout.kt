/*
 * Lets the user drag the topmost child left with a ViewDragHelper to reveal what lies beneath.
 * Each layout records the child's resting bounds as closedRect and derives openRect; the first
 * layout also creates the helper, so open, close and touch handling need a finished layout. On
 * release the helper's callback calls open or close, which move the child and report the state
 * through onOpenListener, while computeScroll drives the slide.
 */
package app.cards.mapping

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.ui.util.ViewUtils

/** ViewGroup, сдвигающая верхнюю вью влево при свайпе. */
class SwipeRevealLayout(context: Context) : FrameLayout(context) {

    /** Визуальный фрейм. */
    private var contentView: View? = null

    /** Медиатор дрэга. */
    private lateinit var dragHelper: ViewDragHelper

    /** Колбэк дрэг медиатора. */
    private lateinit var dragHelperCallback: ViewDragHelper.Callback

    /** Слушатель состояния закрытости фрейма. */
    var onOpenListener: ((opened: Boolean) -> Unit)? = null

    /** Флаг открытости фрейма. */
    private var isOpen = false

    /** Дефолтное пороговое значение скорости для дрэга. */
    private val defaultFlingVelocity = 300

    /** Дефолтная ширина фрейма на открытие свайпа. */
    private val defaultOpenWidthDp = 112

    /** Закрытый обязательный прямоугольник вью. */
    private val closedRect = Rect()

    /** Открытый обязательный прямоугольник вью. */
    private val openRect = Rect()

    /** Пороговое значение скорости для дрэга. */
    private var flingThreshold = defaultFlingVelocity

    /** Обязательная ширина фрейма на открытие свайпа. */
    var openWidthDp = defaultOpenWidthDp
        /** Установка значения ширины  и обновление рэкта.*/
        set(value) {
            // Zero or negative widths are ignored. Before the first layout closedRect is empty, so
            // openRect stays provisional until onLayout recomputes it.
            if (value > 0) {
                field = value
                setOpenRect(value)
            }
        }

    /** Установка значения открытого рэкта.*/
    private fun setOpenRect(widthDp: Int) {
        // Same size as closedRect, moved left by the width in pixels: with closedRect 0..1080 and
        // 336 px, openRect spans -336..744.
        openRect.set(
            closedRect.left - ViewUtils.dpToPx(context, widthDp),
            closedRect.top,
            closedRect.right - ViewUtils.dpToPx(context, widthDp),
            closedRect.bottom
        )
    }

    /** Продолжение анимирации дрэга.*/
    override fun computeScroll() {
        // Advances a slide begun by smoothSlideViewTo; while it returns true another frame is
        // requested, so this runs again.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    /** Перехват событий.*/
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (dragHelper.shouldInterceptTouchEvent(ev)) {
            // Once the helper detects a drag, ancestors are stopped from stealing the rest of the
            // gesture.
            parent.requestDisallowInterceptTouchEvent(true)
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /** Раскладка вью группы и создание медиатора дрэга.*/
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super puts the child back at its FrameLayout position, so an open row is laid out again
        // at openRect to keep it visually open.
        super.onLayout(changed, left, top, right, bottom)
        getChildAt(childCount - 1)?.let {
            contentView = it
            closedRect.set(it.left, it.top, it.right, it.bottom)
            setOpenRect(openWidthDp)
            if (isOpen) it.layout(openRect.left, openRect.top, openRect.right, openRect.bottom)
        }
        if (!::dragHelper.isInitialized) {
            dragHelperCallback = SwipeDragCallback(this)
            dragHelper = ViewDragHelper.create(this, 1f, dragHelperCallback)
        }
    }

    /** Обработка касаний.*/
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming every event, including the first down, keeps the helper fed with the whole
        // gesture.
        dragHelper.processTouchEvent(event)
        return true
    }

    /** Закрытие фрейма.*/
    fun close(animate: Boolean) {
        val contentView: View? = contentView
        if (animate) {
            contentView?.let { dragHelper.smoothSlideViewTo(it, closedRect.left, closedRect.top) }
        } else {
            contentView?.let {
                dragHelper.abort()
                it.layout(closedRect.left, closedRect.top, closedRect.right, closedRect.bottom)
            }
        }
        ViewCompat.postInvalidateOnAnimation(this)
        // The state flips and the listener fires at once, before an animated slide ends, and even
        // if the row was already closed.
        isOpen = false
        onOpenListener?.invoke(isOpen)
    }

    /** Открытие фрейма.*/
    fun open(animate: Boolean) {
        val contentView: View? = contentView
        if (animate) {
            contentView?.let { dragHelper.smoothSlideViewTo(it, openRect.left, openRect.top) }
        } else {
            contentView?.let {
                dragHelper.abort()
                it.layout(openRect.left, openRect.top, openRect.right, openRect.bottom)
            }
        }
        ViewCompat.postInvalidateOnAnimation(this)
        isOpen = true
        onOpenListener?.invoke(isOpen)
    }

    /** Callback медиатора дрэга. */
    private class SwipeDragCallback(private val owner: SwipeRevealLayout) : ViewDragHelper.Callback() {

        /**
         * Keeps left between closedRect.left minus twice the open width and closedRect.left: with
         * 336 px and closedRect.left 0, the allowed range is -672..0.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            var l = ViewUtils.dpToPx(owner.context, owner.openWidthDp)
                .let { owner.openRect.left - it }
            if (left < l) return l
            l = owner.closedRect.left
            return if (left > l) l else left
        }

        override fun tryCaptureView(child: View, pointerId: Int) = child == owner.contentView

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val velocityX = xvel.toInt()
            when {
                // Velocity is converted to dp/s: a rightward fling of at least flingThreshold
                // closes, a leftward one opens; otherwise the row opens only if dragged further
                // left than the full open width, so 400 px against 336 px opens and 200 px closes.
                ViewUtils.pxToDp(owner.context, velocityX) >= owner.flingThreshold -> owner.close(true)
                ViewUtils.pxToDp(owner.context, velocityX) <= -owner.flingThreshold -> owner.open(true)
                else -> if (owner.closedRect.right - releasedChild.right > ViewUtils.dpToPx(owner.context, owner.openWidthDp)) owner.open(true) else owner.close(true)
            }
        }

        /**
         * Reports twice the open width, the same span the clamp allows.
         */
        override fun getViewHorizontalDragRange(child: View) = ViewUtils.dpToPx(owner.context, owner.openWidthDp * 2)
    }
}
