/*
 * Builds a 3×4 numeric keypad inside a GridLayout: digits 1–9 in three rows, then a text key on
 * the left, 0 in the middle and an image key on the right. The init block first adds all twelve
 * children through initViews, then refreshKeyStyles gives each child a size, margins and
 * pressed-state background for the current style, and assigning style repeats that pass. Digit
 * clicks go to the single KeyListener slot, while the two bottom corner keys take their own click
 * lambdas. Most setters write straight to leftBottom and rightBottom, so they rely on initViews
 * having run during construction.
 */
package ru.teltarel.mbdg.android.newcomponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView


import org.jetbrains.anko.internals.AnkoInternals

import ru.teltarel.android.beta.R
import viewutil.colorFromAttr
import android.graphics.drawable.ColorDrawable

class KeyboardView : GridLayout {

    /**
     * Holds one listener at a time; while it is null, digit clicks do nothing.
     */
    private var keyListener: KeyListener? = null

    /**
     * Assigned in initViews, which the init block calls, so the setters can use it once
     * construction finishes.
     */
    private lateinit var leftBottom: TextView

    private lateinit var rightBottom: ImageView

    var passCodeViewId: Int = 0

    // 0 — full size keys, 1 — small keys
    var style: Int = 0
        set(value) {
            field = value
            // Rebuilds backgrounds and layout params for every child; a style other than 0 or 1
            // gets no background drawable.
            refreshKeyStyles()
        }

    var passBackgroundColor: Int? = null
        set(value) {
            field = value
            // A null value leaves the current background untouched rather than clearing it.
            value?.let { setBackgroundColor(it) }
        }

    var passBackgroundDrawable: Drawable? = null
        set(value) {
            field = value
            setBackgroundDrawable(value)
        }

    var allEnabled = true
        set(value) {
            field = value
            // Also reaches the two bottom corner keys, so whichever of this and leftIconEnable or
            // rightIconEnable is set last decides their state.
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                child.isEnabled = value
            }
        }

    var leftIconEnable: Boolean? = true
        set(value) {
            field = value
            // A null value leaves the key's enabled state unchanged; the initializer true writes
            // only the backing field and never runs this setter.
            value?.let { leftBottom.isEnabled = it }
        }

    var rightIconEnable: Boolean? = true
        set(value) {
            field = value
            value?.let { rightBottom.isEnabled = it }
        }

    var rightIconVisible: Boolean = true
        set(value) {
            field = value
            rightBottom.visibility = if (value) View.VISIBLE else View.GONE
        }

    var leftText: CharSequence? = null
        set(value) {
            field = value
            leftBottom.text = value
        }

    var rightIconRes: Int? = null
        set(value) {
            field = value
            value?.let { rightBottom.setImageResource(it) }
        }

    var rightIconDrawable: Drawable? = null
        set(value) {
            field = value
            rightBottom.setImageDrawable(value)
        }

    fun setLeftClickListener(block: () -> Unit) {
        // Replaces any earlier click listener on the left key.
        leftBottom.setOnClickListener { block() }
    }

    fun setRightClickListener(block: () -> Unit) {
        rightBottom.setOnClickListener { block() }
    }

    /**
     * The captured index, not the shown text, is what the listener receives. Adding the key inside
     * the builder means the order of calls decides the grid cell.
     */
    fun createDigitKey(index: Int): AppCompatTextView {
        return AppCompatTextView(context, null, android.R.attr.textViewStyle).apply {
            gravity = Gravity.CENTER
            text = index.toString()
            // The float textSize setter takes scaled pixels, so 36 follows the user's font scale.
            textSize = 36f
            includeFontPadding = false
            setOnClickListener { this@KeyboardView.keyListener?.onKeyClick(index) }
        }.apply { addView(this) }
    }

    fun setKeyListener(block: (Int) -> Unit) {
        keyListener = object : KeyListener {
            override fun onKeyClick(key: Int) {
                block(key)
            }
        }
    }

    /**
     * At a density of 2.0, type 0 gives a 150 px square with 16 px top and bottom and 24 px side
     * margins, so each cell takes 198 × 182 px; any other type returns null.
     */
    fun createKeyLayoutParams(type: Int): LayoutParams? {
        var params: LayoutParams? = null
        when (type) {
            0 -> {
                params = LayoutParams().apply {
                    width = dpToPx(75)
                    height = dpToPx(75)
                    dpToPx(8).also {
                        topMargin = it
                        bottomMargin = it
                    }
                    dpToPx(12).also {
                        rightMargin = it
                        leftMargin = it
                    }
                    setGravity(Gravity.CENTER)
                }
            }

            1 -> {
                params = LayoutParams().apply {
                    width = dpToPx(64)
                    height = dpToPx(64)
                    dpToPx(4).also {
                        topMargin = it
                        bottomMargin = it
                    }
                    dpToPx(8).also {
                        rightMargin = it
                        leftMargin = it
                    }
                    setGravity(Gravity.CENTER)
                }
            }
        }
        return params
    }

    /**
     * Only the pressed state is filled, so keys using this background are transparent when not
     * pressed; digit keys add their own grey fallback in refreshKeyStyles.
     */
    fun createKeyBackground(type: Int): StateListDrawable? {
        var drawable: StateListDrawable? = null
        if (type == 0 || type == 1) {
            drawable = StateListDrawable()
            drawable.addState(
                intArrayOf(android.R.attr.state_pressed),
                ColorDrawable(context.colorFromAttr(R.attr.backgroundColorAccentOnDark))
            )
        }
        return drawable
    }

    // Converts density-independent pixels to pixels
    private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    fun initViews() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // With three columns the children fill row by row: indexes 0–8 hold 1–9, 9 the left key,
        // 10 the digit 0 and 11 the image key.
        rowCount = 4
        columnCount = 3
        alignmentMode = ALIGN_BOUNDS

        createDigitKey(1)
        createDigitKey(2)
        createDigitKey(3)

        createDigitKey(4)
        createDigitKey(5)
        createDigitKey(6)

        createDigitKey(7)
        createDigitKey(8)
        createDigitKey(9)

        // Wrap the context in the key text theme unless it already carries it
        val baseContext = context
        val keyContext = AnkoInternals.wrapContextIfNeeded(baseContext, R.style.Rbmk_TextRegular)
        val leftKey = AppCompatTextView(keyContext, null, android.R.attr.textViewStyle)
        // The colour is resolved from the themed context, so attributes from the key text style
        // apply.
        leftKey.setTextColor(leftKey.context.colorFromAttr(R.attr.textColorWhite))
        leftKey.gravity = Gravity.CENTER
        addView(leftKey)
        leftBottom = leftKey

        // Must follow the left key so that 0 lands in the middle column of the last row.
        createDigitKey(0)

        // Added last, so it fills the bottom-right cell.
        rightBottom = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            addView(this)
        }

    }

    /**
     * Children are sorted by type and text: an ImageView is the right key, an AppCompatTextView
     * whose whole text is one digit is a digit key, and any other text view, such as the left key,
     * gets the shared background and params.
     */
    fun refreshKeyStyles() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is ImageView) {
                child.background = createKeyBackground(style)
                child.layoutParams = createKeyLayoutParams(style)
            } else if (child is AppCompatTextView) {
                // matches needs the entire text to be one character from 0 to 9, so a left key
                // whose leftText is "7" is styled as a digit key, while "12" or an empty label is
                // not.
                if (Regex("[0-9]").matches(child.text)) {
                    val currentStyle = style
                    val keyBackground: StateListDrawable?
                    if (currentStyle != 0 && currentStyle != 1) {
                        keyBackground = null
                    } else {
                        // The pressed entry must come before the wildcard, because a
                        // StateListDrawable uses the first state that matches and the wildcard
                        // matches every state.
                        keyBackground = StateListDrawable()
                        keyBackground.addState(
                            intArrayOf(android.R.attr.state_pressed),
                            ColorDrawable(context.colorFromAttr(R.attr.backgroundColorAccentOnDark))
                        )
                        keyBackground.addState(
                            StateSet.WILD_CARD,
                            ColorDrawable(context.colorFromAttr(R.attr.backgroundColorDarkGrey))
                        )
                    }
                    child.background = keyBackground
                    (child as TextView).setTextColor(
                        context.colorFromAttr(R.attr.colorNavigationPrimaryVariant)
                    )
                    // Digit keys use the key size without centering gravity
                    var params: LayoutParams? = null
                    when (style) {
                        0 -> {
                            params = LayoutParams().apply {
                                width = dpToPx(75)
                                height = dpToPx(75)
                                dpToPx(8).also {
                                    topMargin = it
                                    bottomMargin = it
                                }
                                dpToPx(12).also {
                                    rightMargin = it
                                    leftMargin = it
                                }
                            }
                        }

                        1 -> {
                            params = LayoutParams().apply {
                                width = dpToPx(64)
                                height = dpToPx(64)
                                dpToPx(4).also {
                                    topMargin = it
                                    bottomMargin = it
                                }
                                dpToPx(8).also {
                                    rightMargin = it
                                    leftMargin = it
                                }
                            }
                        }
                    }
                    child.layoutParams = params
                } else {
                    // Gives the left key a transparent background that turns to the accent colour
                    // only while pressed.
                    child.background = createKeyBackground(style)
                    child.layoutParams = createKeyLayoutParams(style)
                }
            }
        }

    }

    /**
     * Property initializers write backing fields without running setters, so the explicit refresh
     * is needed to style the keys for the default style 0.
     */
    init {
        initViews()
        refreshKeyStyles()
    }

    /**
     * Each constructor calls the GridLayout constructor first, then the init block builds and
     * styles the keys.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleT: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleT
    )

    /**
     * onKeyClick receives the digit of the key pressed, from 0 to 9.
     */
    interface KeyListener {
        fun onKeyClick(key: Int)
    }

}
