/*
 * Draws a preloader. It has a dots area of two colored blocks: the red block slides from the top
 * half to the bottom half, then the whole area turns half a turn. A thin white bar sits centred
 * over the area, with an optional title below. buildViews creates the views once, onMeasure sizes
 * them from style, and onLayout lets LinearLayout stack them before moving the white bar onto the
 * centre of the dots. show starts the animation only while the view is attached to a window;
 * otherwise showPending makes onAttachedToWindow start it. cancelAnimation and its wrappers clear
 * that flag and reset the blocks.
 */
package ru.teltarel.mbdg.android.newcomponents

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView


import lib.base.common.ui.anim.PreloaderListener

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.textColor
import org.jetbrains.anko.view

import ru.teltarel.android.beta.R

class BankPreloaderView : LinearLayout {
    private val animatorSet = AnimatorSet()
    private lateinit var red: View
    private lateinit var black: View
    private lateinit var container: View

    /**
     * Values 0 to 3 select a fixed dots size in onMeasure, and any other value takes the size from
     * the parent's spec; changing it only requests a new layout.
     */
    var style = 1
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Applied to titleView at once, while null keeps the current appearance; the two-argument call
     * serves devices below API 23, which lack the one-argument form.
     */
    var titleStyle: Int? = null
        set(value) {
            field = value
            value?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    titleView.setTextAppearance(it)
                } else {
                    titleView.setTextAppearance(context, it)
                }
            }
        }
    private lateinit var white: View
    lateinit var titleView: TextView

    /**
     * Kept apart from titleView so onMeasure can tell whether a title is set; when it is null or
     * empty, the white bar and title add no height and the title adds no width.
     */
    private var title: CharSequence? = null
    /**
     * attached tracks window attachment, and showPending remembers a show() that came before it,
     * so the animation starts once the view is in a window.
     */
    private var attached = false
    private var showPending = false

    constructor(context: Context?) : super(context) {
        buildViews()
    }

    /**
     * buildViews must run before setTitle because titleView is lateinit and is only assigned
     * there.
     */
    constructor(context: Context?, title: CharSequence?) : super(context) {
        buildViews()
        setTitle(title)
    }

    /**
     * Setting style after the delegated constructor goes through the setter, so it also requests a
     * layout.
     */
    constructor(context: Context?, title: CharSequence?, style: Int) : this(context, title) {
        this.style = style
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        buildViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        buildViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        buildViews()
    }

    private fun setTitle(title: CharSequence?) {
        this.title = title
        titleView.text = title
    }

    fun playAnimation() {
        // Red moves down by half of black's height, which carries the half-height red block onto
        // the lower half.
        var halfHeight = black.measuredHeight / 2f

        // Before the first measure pass the height is 0; measure(0, 0) passes a zero UNSPECIFIED
        // spec, which for styles 0 to 3 still yields the fixed size, e.g. dip(40) for style 1, so
        // red moves by dip(20).
        if (halfHeight == 0f) {
            measure(0, 0)
            halfHeight = black.measuredHeight / 2f
        }

        val moveAnim = ObjectAnimator.ofFloat(red, "y", 0f, halfHeight).apply {
            duration = 500L
        }

        // With one value the rotation runs from the current angle to -180; the two 500 ms steps
        // play one after the other, one second in all.
        val rotateAnim = ObjectAnimator.ofFloat(container, "rotation", -180f).apply {
            duration = 500L
        }

        animatorSet.run {
            playSequentially(moveAnim, rotateAnim)
            addListener(PreloaderListener(this@BankPreloaderView))
            start()
        }
    }

    fun setTitleText(text: CharSequence?) {
        setTitle(text)
    }

    fun cancelAnimation() {
        showPending = false

        // Listeners are removed first so end() reports nothing to them; end() jumps to the final
        // values, and resetPositions then returns red to the top and the container to upright.
        animatorSet.run {
            removeAllListeners()
            end()
            cancel()
        }

        resetPositions()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        attached = true

        // Replays a show() that arrived while the view was detached.
        if (showPending) {
            playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        attached = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Vertical centre of the dots area including its dip(10) margins; LinearLayout placed the
        // white bar below the dots, and it is moved here onto that centre, horizontally centred in
        // this view.
        val dotsHalfY = addContainerMargins(container.measuredHeight) / 2

        val whiteW = white.measuredWidth
        val whiteHalfH = white.measuredHeight / 2

        val whiteL = (measuredWidth - whiteW) / 2

        // E.g. 120 px dots with 30 px margins give dotsHalfY 90; a 7 px bar has half height 3, so
        // it spans 87 to 93.
        white.layout(whiteL, dotsHalfY - whiteHalfH, whiteL + whiteW, dotsHalfY + whiteHalfH)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The dots size is fixed by the style, other styles take the size from the spec
        val width = when (style) {
            0 -> dip(30)
            1 -> dip(40)
            2 -> dip(50)
            3 -> dip(18)
            else -> MeasureSpec.getSize(widthMeasureSpec)
        }

        val height = when (style) {
            0 -> dip(30)
            1 -> dip(40)
            2 -> dip(50)
            3 -> dip(18)
            else -> MeasureSpec.getSize(heightMeasureSpec)
        }

        // Black and container fill the whole dots size, while red gets the full width and half the
        // height.
        val dotsWSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val dotsHSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

        black.measure(dotsWSpec, dotsHSpec)
        container.measure(dotsWSpec, dotsHSpec)

        val redHalfH = height / 2
        val redWSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val redHSpec = MeasureSpec.makeMeasureSpec(redHalfH, MeasureSpec.EXACTLY)

        red.measure(redWSpec, redHSpec)

        // The bar is 62.5% as wide and 6.25% as high as the dots, e.g. 120 px dots give 75 by 7 px
        // (7.5 truncated).
        val whiteWSpec = MeasureSpec.makeMeasureSpec((width * 0.625).toInt(), MeasureSpec.EXACTLY)
        val whiteHSpec = MeasureSpec.makeMeasureSpec((height * 0.0625).toInt(), MeasureSpec.EXACTLY)

        white.measure(whiteWSpec, whiteHSpec)

        // The title is measured with the parent's specs unchanged.
        titleView.measure(widthMeasureSpec, heightMeasureSpec)

        val dotsParams = container.layoutParams as LayoutParams
        val dotsEffectiveWidth = dotsParams.leftMargin + width + dotsParams.rightMargin

        val titleParams = titleView.layoutParams as LayoutParams

        // Width is the wider of the dots plus their margins and the title plus its margins, e.g.
        // 120 + 30 + 30 = 180 px unless a title is wider.
        val titleEffectiveWidth =
                if (title.isNullOrEmpty()) {
                    0
                } else {
                    titleParams.leftMargin + titleView.measuredWidth + titleParams.rightMargin
                }

        val effectiveWidth = Math.max(dotsEffectiveWidth, titleEffectiveWidth)
        // Height stacks the dots and their margins, then the bar and the title, which both add 0
        // without a title: 120 + 60 = 180 px in that case.
        val effectiveHeight =
                addContainerMargins(height) + getViewHeightWithMargins(white) + getViewHeightWithMargins(titleView)

        setMeasuredDimension(effectiveWidth, effectiveHeight)
    }

    private fun buildViews() {
        // Children are added in the order container, white bar, titleView, which is their vertical
        // stacking order; red is added after black inside the frame, so it draws above it.
        layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL

        container = frameLayout {
            layoutParams = LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                margin = dip(10)
            }

            black = view {
                backgroundColor = context.colorAttr(R.attr.colorTextPrimary)
            }

            red = view {
                backgroundColor = context.colorAttr(R.attr.colorActionPrimary)
            }
        }

        white = view {
            backgroundColor = Color.WHITE
        }

        // The text view is themed with R.style.Rbmk_TextRegular; titleStyle can replace its
        // appearance later.
        titleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
            layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                topMargin = dip(3)
            }

            textColor = context.colorAttr(R.attr.colorTextPrimary)
        }
    }

    /**
     * The flag stays set after playing, so a detach and reattach start the animation again until
     * cancelAnimation clears it.
     */
    fun show() {
        showPending = true

        if (attached) {
            playAnimation()
        }
    }

    /** Starts the animation: [show] under the name the screens call. */
    fun start() = show()

    fun startAnimation() = show()

    fun stopAnimation() = cancelAnimation()

    /** Stops the animation, a pending start too. */
    fun stop() = cancelAnimation()

    /** Stops the animation and hides the preloader. */
    fun dismiss() {
        cancelAnimation()
        visibility = View.GONE
    }

    /**
     * Only red's y and the container's rotation are animated, so resetting these two restores the
     * start pose.
     */
    private fun resetPositions() {
        red.y = 0f
        container.rotation = 0f
    }

    /**
     * Adds the container's top and bottom margins, dip(10) each, to the given height.
     */
    private fun addContainerMargins(containerHeight: Int): Int {
        val containerParams = container.layoutParams as LinearLayout.LayoutParams
        return containerHeight + containerParams.topMargin + containerParams.bottomMargin
    }

    // Views below the dots only take space while a title is set
    private fun getViewHeightWithMargins(view: View): Int {
        val textParams = view.layoutParams as LinearLayout.LayoutParams
        return if (title.isNullOrEmpty()) {
            0
        } else {
            view.measuredHeight + textParams.topMargin + textParams.bottomMargin
        }
    }
}
