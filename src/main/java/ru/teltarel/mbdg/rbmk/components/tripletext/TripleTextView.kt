/*
 * Stacks three lines of text in a vertical layout and styles them from a ColorStyle assigned to
 * design. The init block builds the views right after the superclass constructor, so the text,
 * icon, design and line-limit setters work on any constructed instance. Text setters store the
 * value, show it and pass it to updateVisibility, and rightIcon decorates only the top line. Line
 * limits start at -1 but are not applied until a setter runs, so until then the views keep their
 * default line behaviour.
 */
package ru.teltarel.mbdg.rbmk.components.tripletext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import viewutil.setRightDrawable
import viewutil.updateVisibility
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.theme.text.ColorStyle
import app.theme.text.ErrorTextStyles
import app.theme.text.HintTitle5AllTextStyles as HintAllTextStyles
import app.theme.text.HintErrorTextStyles
import app.theme.text.HintHintTextStyles
import app.theme.text.HintPrimaryTextStyles
import app.theme.text.HintSecondaryTextStyles
import app.theme.text.HintTitle5TextStyles
import app.theme.text.HintWhiteTextStyles
import app.theme.text.PrimaryErrorTextStyles
import app.theme.text.PrimaryTextStyles
import app.theme.text.SecondaryAllTextStyles
import app.theme.text.SecondaryErrorTextStyles
import app.theme.text.SecondaryTextStyles
import app.theme.text.SecondaryTitle5TextStyles
import app.theme.text.WhiteTextStyles as WhiteAllTextStyles
import app.theme.text.WhiteErrorTextStyles
import app.theme.text.WhiteSecondaryTextStyles
import app.theme.text.WhiteTextStyles
import viewutil.applyTextStyle
import viewutil.resolveColor
import kotlin.reflect.KClass

class TripleTextView : LinearLayout, Binding<ColorStyle>, Marker {
    /**
     * Assigned in initViews during construction and left public for callers to reach the views
     * directly.
     */
    lateinit var topView: TextView
    lateinit var middleView: TextView
    lateinit var bottomView: TextView

    /**
     * Like the other two text properties, the null initializer bypasses the setter. This matters
     * because these initializers run before the init block that creates the views.
     */
    var top: CharSequence? = null
        set(value) {
            field = value
            topView.text = value
            topView.updateVisibility(value)
        }
    var middle: CharSequence? = null
        set(value) {
            field = value
            middleView.text = value
            middleView.updateVisibility(value)
        }
    var bottom: CharSequence? = null
        set(value) {
            field = value
            bottomView.text = value
            bottomView.updateVisibility(value)
        }

    var rightIcon: Drawable? = null
        set(value) {
            field = value
            topView.setRightDrawable(value)
        }

    override var design: ColorStyle? = null
        set(value) {
            field = value
            // Each line gets its own color and style pair: caption for the top, title for the
            // middle and alias for the bottom. A null style leaves the earlier styling unchanged.
            value?.let {
                topView.setTextColor(context.resolveColor(it.textColor))
                topView.applyTextStyle(it.captionStyle)

                middleView.setTextColor(context.resolveColor(it.primaryColor))
                middleView.applyTextStyle(it.titleStyle)

                bottomView.setTextColor(context.resolveColor(it.secondaryColor))
                bottomView.applyTextStyle(it.aliasStyle)
            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Declared after the text and design properties but before the line limits, so it runs after
     * their initializers and before those of topMaxLines and the others; none of those
     * initializers call setters.
     */
    init {
        initViews()
    }

    var topMaxLines: Int = -1
        set(value) {
            field = value
            applyMaxLines(topView, value)
        }
    var middleMaxLines: Int = -1
        set(value) {
            field = value
            applyMaxLines(middleView, value)
        }
    var bottomMaxLines: Int = -1
        set(value) {
            field = value
            applyMaxLines(bottomView, value)
        }

    private fun initViews() {
        orientation = VERTICAL

        val topTextView = AppCompatTextView(context, null, android.R.attr.textViewStyle)
        // The top line fills the width and wraps its height, with text centred vertically so a
        // right icon lines up with it.
        topTextView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        topTextView.gravity = Gravity.CENTER_VERTICAL
        addView(topTextView)
        topView = topTextView

        val middleTextView = AppCompatTextView(context, null, android.R.attr.textViewStyle)
        val middleParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The middle line gets 4dp above and below it; at density 3.0 each margin is 12 pixels.
        middleParams.topMargin = middleTextView.dip(4)
        middleParams.bottomMargin = middleTextView.dip(4)
        middleTextView.layoutParams = middleParams
        middleTextView.gravity = Gravity.CENTER_VERTICAL
        addView(middleTextView)
        middleView = middleTextView

        val bottomTextView = AppCompatTextView(context, null, android.R.attr.textViewStyle)
        val bottomParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The bottom line has 4dp above it but only 1dp below, which at density 1.5 gives 6 and 1
        // pixels after truncation.
        bottomParams.topMargin = bottomTextView.dip(4)
        bottomParams.bottomMargin = bottomTextView.dip(1)
        bottomTextView.layoutParams = bottomParams
        bottomTextView.gravity = Gravity.CENTER_VERTICAL
        addView(bottomTextView)
        bottomView = bottomTextView
    }

    /**
     * Rebuilt as a new list on each read.
     */
    override val styles: List<KClass<*>> get() = listOf(
        WhiteTextStyles::class,
        PrimaryTextStyles::class,
        ErrorTextStyles::class,
        SecondaryErrorTextStyles::class,
        WhiteTextStyles::class,
        PrimaryTextStyles::class,
        HintErrorTextStyles::class,
        HintSecondaryTextStyles::class,
        HintWhiteTextStyles::class,
        HintPrimaryTextStyles::class,
        HintHintTextStyles::class,
        SecondaryTextStyles::class,
        WhiteSecondaryTextStyles::class,
        SecondaryAllTextStyles::class,
        SecondaryTitle5TextStyles::class,
        HintTitle5TextStyles::class,
        WhiteErrorTextStyles::class,
        PrimaryErrorTextStyles::class,
        HintAllTextStyles::class,
        WhiteAllTextStyles::class
    )

    // A value below 1 means no line limit
    private fun applyMaxLines(view: TextView, maxLines: Int) {
        // For example, 0 or -1 removes the limit and any ellipsis, while 2 shows at most two lines
        // and ends the cut text with an ellipsis.
        if (maxLines < 1) {
            view.maxLines = Int.MAX_VALUE
            view.ellipsize = null
        } else {
            view.maxLines = maxLines
            view.ellipsize = TextUtils.TruncateAt.END
        }
    }
}

// Converts a dp value to pixels
private fun View.dip(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
