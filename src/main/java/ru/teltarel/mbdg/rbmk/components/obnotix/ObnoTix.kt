/*
 * A step navigator made of a progress bar, a counter such as "3/5", a back button, and a forward
 * button that reads as next or done on the last step. The setters of currentCount and maxCount
 * validate the value, animate the progress bar, rebuild the counter text and show or hide the back
 * button. LabelState switches the forward button between next and done labels with a brief color
 * fade. The counter stays empty until design is set, since updateCounterText does nothing while
 * design is null. maxCount must be set before currentCount, because while maxCount is zero any
 * positive currentCount throws.
 */
package ru.teltarel.mbdg.rbmk.components.obnotix

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.transition.TransitionManager
import viewutil.dipToPx
import viewutil.dpToPx
import viewutil.getColor
import viewutil.setTextStyleRes
import androidx.transition.AutoTransition
import ru.teltarel.mbdg.rbmk.components.progressbar.CustomProgressBar
import viewutil.roundedDrawable
import viewutil.tinted
import ui.kit.core.design.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import obnotix.TextSwitchAnimatorListener
import obnotix.style.DarkObnoTixStyle as ButtonStyle
import obnotix.style.DarkCaptionObnoTixStyle
import obnotix.style.ObnoTixStyle
import obnotix.style.LightObnoTixStyle
import obnotix.style.LightCaptionObnoTixStyle as StepStyle
import lib.ui.kit.widget.text.CenteredImageSpan
import lib.ui.kit.widget.text.TwoToneText
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

class ObnoTix @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    Binding<ObnoTixStyle>, Marker {

    /** Current step number */
    var currentCount: Int = 0
        set(currentTo) {
            // Equal values return early, so neither the listener nor the animation runs for an
            // assignment that changes nothing.
            if (field == currentTo) return

            if (currentTo <= 0) {
                throw IllegalArgumentException("Current Count must not be less than 1")
            }

            // Because maxCount starts at 0, this throws until maxCount has been given a positive
            // value.
            if (currentTo > maxCount) {
                throw IllegalArgumentException("Current Count must not exceed the Max Count")
            }

            // The old value is kept so the listener receives (new, old), e.g. (4, 3) after a step
            // forward.
            val currentFrom = field
            field = currentTo

            progressBar.max = maxCount
            progressBar.setProgressWithAnimation(currentTo)
            updateCounterText(currentTo, maxCount)
            updatePreviousVisibility(currentTo, maxCount)

            onCountChangedListener?.invoke(currentTo, currentFrom)
        }

    /** Total number of steps */
    var maxCount: Int = 0
        set(totalTo) {
            if (field == totalTo) return

            if (totalTo <= 0) {
                throw IllegalArgumentException("Max Count must not be less than 1")
            }

            field = totalTo

            when {
                // Shrinking below the current step clamps it through the currentCount setter,
                // which redraws everything and fires onCountChangedListener; e.g. current 7 with
                // max set to 5 gives the listener (5, 7).
                currentCount > totalTo -> currentCount = totalTo
                currentCount == totalTo -> {
                    updateProgress(currentCount, totalTo)
                    updateCounterText(currentCount, totalTo)
                    updatePreviousVisibility(currentCount, totalTo)
                }
                else -> {
                    // For the initial currentCount of 0, updatePreviousVisibility returns early,
                    // so the back button and labels stay as they are until a step is set.
                    updateProgress(currentCount, totalTo)
                    updateCounterText(currentCount, totalTo)
                    updatePreviousVisibility(currentCount, totalTo)
                }
            }
        }

    var dividerText: CharSequence? = null
        set(value) {
            if (field != value) {
                field = value
                // Only the counter uses the divider; null falls back to "/".
                updateCounterText(currentCount, maxCount)
            }
        }

    var previousText: CharSequence? = null
        set(value) {
            // Compared against the LabelState copy, which is what gets drawn; the backing field is
            // stored afterward either way.
            if (labels.previousLabel != value) {
                labels.previousLabel = value
                labels.updatePreviousLabel()
            }
            field = value
        }

    var previousDrawable: Drawable? = null
        /**
         * Renamed on the JVM so this setter does not clash with the explicit setPreviousDrawable
         * method at the end of the class, which has the same signature.
         */
        @JvmName("assignPreviousDrawable") set(value) {
            if (labels.previousIcon != value) {
                labels.previousIcon = value
                labels.updatePreviousLabel()
            }
            field = value
        }

    var nextText: CharSequence? = null
        set(value) {
            if (labels.nextLabel != value) {
                labels.nextLabel = value
                // updateLabel rebuilds whichever label lastSelected picks; while lastSelected is
                // still null, nothing changes on screen.
                labels.updateLabel(labels.lastSelected)
            }
            field = value
        }

    var nextDrawable: Drawable? = null
        @JvmName("assignNextDrawable") set(value) {
            if (labels.nextIcon != value) {
                labels.nextIcon = value
                labels.updateLabel(labels.lastSelected)
            }
            field = value
        }

    var doneText: CharSequence? = null
        set(value) {
            if (labels.doneLabel != value) {
                labels.doneLabel = value
                labels.updateLabel(labels.lastSelected)
            }
            field = value
        }

    /**
     * Called as (new count, previous count) after every accepted change of currentCount, including
     * a clamp from maxCount.
     */
    var onCountChangedListener: ((c: Int, lc: Int) -> Unit)? = null

    /**
     * Invoked when the forward button is pressed on the last step, instead of moving past it.
     */
    var onCountFinishedListener: (() -> Unit)? = null

    override var design: ObnoTixStyle? = null
        set(value) {
            field = value

            value?.apply {
                setBackgroundColor(getColor(context, backgroundColor))
                progressBar.design = progressBarStyle

                // Width and height are rewritten only when the view already has layout params;
                // otherwise the style height is not applied.
                layoutParams?.let {
                    layoutParams = it.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = dipToPx(context, sizes.height)
                    }
                }

                setTextStyleRes(counterTextView, regularTextStyle)
                applyLabelStyle(previousTextView, sizes, semiboldTextStyle, previousStyle)
                applyLabelStyle(nextDoneTextView, sizes, semiboldTextStyle, nextStyle)

                // The fade in TextAnimator starts from this color rather than from the view's
                // current color.
                labels.textAnimator.textColor = getColor(context, nextStyle.textColor)

                val oldPrevTint = labels.previousTint
                val newPrevTint = getColor(context, previousStyle.iconColor)

                // Labels are rebuilt only when a tint actually changes, since a rebuilt next label
                // is a new object and would run the fade again.
                if (oldPrevTint != newPrevTint) {
                    labels.previousTint = newPrevTint
                    labels.updatePreviousLabel()
                }

                val oldNextTint = labels.nextTint
                val newNextTint = getColor(context, nextStyle.iconColor)

                if (oldNextTint != newNextTint) {
                    labels.nextTint = newNextTint
                    labels.updateLabel(labels.lastSelected)
                }

                // The counter colors take effect on the next join, which the forced refresh below
                // performs.
                counterFormatter.part1stColor = getColor(context, counterColors.firstColor)
                counterFormatter.partOthColor = getColor(context, counterColors.otherColor)

                //force refresh
                updateCounterText(currentCount, maxCount)
            }
        }

    /**
     * The lazy lookups resolve child views on first use, which must come after the layout content
     * is inflated.
     */
    private val progressBar: CustomProgressBar by lazy { findViewById<CustomProgressBar>(R.id.progressBar) }
    private val counterTextView: TextView by lazy { findViewById<TextView>(R.id.counterTextView) }
    private val previousTextView: TextView by lazy { findViewById<TextView>(R.id.previousTextView) }
    private val nextDoneTextView: TextView by lazy { findViewById<TextView>(R.id.nextDoneTextView) }

    private val counterFormatter = TwoToneText()

    /**
     * The fade lasts 150 ms each way and dims the text to alpha 125 of 255 before restoring it.
     */
    private val labels = LabelState(
        context,
        150,
        125
    )

    // BEGIN lifecycle

    override fun onFinishInflate() {
        super.onFinishInflate()

        labels.apply {
            // LabelState holds only weak references, and it cannot draw either label until these
            // views are registered here.
            setPreviousView(previousTextView)
            setNextView(nextDoneTextView)
        }

        previousTextView.setOnClickListener { retreat() }
        nextDoneTextView.setOnClickListener { advance() }
    }

    // END lifecycle

    //BEGIN methods

    /** Move current count forward if there is more steps available, otherwise report the finish */
    private fun advance() {
        val currentCount = currentCount
        // On the last step the count stays put and only the finished listener runs.
        if (currentCount < maxCount) {
            this.currentCount = currentCount + 1
        } else {
            onCountFinishedListener?.invoke()
        }
    }

    /** Move current count backward if there is steps available */
    private fun retreat() {
        val currentCount = currentCount

        // Step 1 is the floor, matching the validation in the currentCount setter.
        if (currentCount > 1) {
            this.currentCount = currentCount - 1
        }
    }

    //END methods

    //BEGIN info update methods

    @SuppressLint("SetTextI18n")
    fun updateCounterText(c: Int, t: Int) {
        // Does nothing until a design is set; e.g. c=3, t=5 with dividerText null joins "3", "/",
        // "5".
        design?.let {
            counterTextView.text = counterFormatter.join(arrayOf<CharSequence>(c.toString(), dividerText?.toString() ?: "/", t.toString()))
        }
    }

    fun updatePreviousVisibility(c: Int, t: Int) {
        // Skips the unset state, where either count is still 0.
        if (c <= 0 || t <= 0) return

        with(previousTextView) {
            // INVISIBLE rather than GONE keeps the button's space in the layout on step 1.
            val vis = if (c == 1) {
                INVISIBLE
            } else {
                VISIBLE
            }

            if (visibility != vis) {
                // The 150 ms transition runs only on an actual change, so repeated updates on the
                // same side of step 1 do not restart it.
                TransitionManager.beginDelayedTransition(this@ObnoTix, AutoTransition().setDuration(150L))
                visibility = vis
            }

            // Lets LabelState switch the forward button between next and done when c reaches t.
            labels.onCountChanged(c, t)
        }
    }

    /**
     * Used by the maxCount setter; the currentCount setter performs the same two steps inline.
     */
    fun updateProgress(c: Int, t: Int) {
        with(progressBar) {
            max = t
            setProgressWithAnimation(c)
        }
    }

    //END info update methods

    //BEGIN style update methods

    fun applyLabelStyle(
        view: TextView,
        stepStyle: ObnoTixStyle.Sizes,
        textStyle: Int,
        buttonStyle: ObnoTixStyle.ButtonColors
    ) {
        view.apply {
            // The size is applied only if the view already has layout params.
            layoutParams = layoutParams?.apply {
                width = dipToPx(view.context, stepStyle.buttonWidth)
                height = dipToPx(view.context, stepStyle.buttonHeight)
            }

            setTextStyleRes(this, textStyle)
            setTextColor(getColor(view.context, buttonStyle.textColor))

            // The radius is half the button height, which gives fully rounded ends.
            background = roundedDrawable(
                dipToPx(view.context, stepStyle.buttonHeight / 2),
                getColor(view.context, buttonStyle.backgroundColor)
            )
        }
    }

    //END style update methods

    override val styles: List<KClass<*>> get() {
        // Lists the style classes this view accepts through Binding.
        return listOf(
            LightObnoTixStyle::class,
            ButtonStyle::class,
            DarkCaptionObnoTixStyle::class,
            StepStyle::class
        )
    }

    /**
     * Holds label content, tints and weak references to both buttons and the context, so it keeps
     * none of them alive. lastSelected records whether the last step is showing and stays null
     * until onCountChanged first runs.
     */
    class LabelState(context: Context, durationMs: Long, targetAlpha: Int) {
        val contextRef = WeakReference(context)
        val textAnimator = TextAnimator(durationMs, targetAlpha)
        var previousView: WeakReference<TextView> = WeakReference(null)
        var nextView: WeakReference<TextView> = WeakReference(null)

        var previousTint: Int? = null
        var previousIcon: Drawable? = null
        var previousLabel: CharSequence? = null

        var lastSelected: Boolean? = null

        var nextTint: Int? = null
        var nextIcon: Drawable? = null
        var nextLabel: CharSequence? = null
        var doneLabel: CharSequence? = null

        fun setPreviousView(view: TextView) {
            previousView = WeakReference(view)
        }

        fun setNextView(view: TextView) {
            nextView = WeakReference(view)
        }

        fun updatePreviousLabel() {
            // Does nothing if the view was never registered or has been collected.
            val prev = previousView.get() ?: return
            val tint = previousTint

            // No span is built when either the tint or the icon is missing.
            val prevSpan = when {
                tint != null -> previousIcon
                    ?.tinted(tint)
                    ?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    }
                    ?.let {
                        createIconSpan(it)
                    }

                else -> null
            }

            // The first character is a placeholder that the icon span covers, and two spaces
            // separate it from the label.
            val text = SpannableString("?  ${previousLabel ?: ""}")

            text.setSpan(
                prevSpan,
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            prev.text = text

            val lineHeightPx = dpToPx(prev.context, 1.25f)

            //extra 1.25dp below the text: line spacing before API 21, bottom padding after
            if (Build.VERSION.SDK_INT < 21) {
                prev.setLineSpacing(lineHeightPx.toFloat(), 1f)
            } else {
                prev.setPadding(
                    prev.paddingLeft,
                    prev.paddingTop,
                    prev.paddingRight,
                    lineHeightPx
                )
            }
        }

        fun updateLabel(lastSelected: Boolean?) {
            when (lastSelected) {
                true -> {
                    val next = nextView.get() ?: return

                    // The done label is animated in as given, with no icon span added.
                    textAnimator.animateText(next, doneLabel)
                }
                false -> {
                    val next = nextView.get() ?: return
                    val tint = nextTint

                    // Builds the icon the same way as for the back button, using the next tint and
                    // icon.
                    val nextSpan = when {
                        tint != null -> nextIcon
                            ?.tinted(tint)
                            ?.apply {
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            }
                            ?.let {
                                createIconSpan(it)
                            }
                        else -> null
                    }

                    // Here the placeholder is the last character, so the span covers the final
                    // index; e.g. "Next" gives a 7-character string with the span on 6..7.
                    val newText = "${nextLabel ?: ""}  ?"

                    val text = SpannableString(newText)

                    text.setSpan(
                        nextSpan,
                        text.length - 1,
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    textAnimator.animateText(next, text)
                }
                // Nothing is drawn before the first count change.
                null -> {
                }
            }
        }

        fun onCountChanged(c: Int, t: Int) {
            val newLastSelected = c == t
            // Labels change only when crossing into or out of the last step, not on every step.
            if (lastSelected != newLastSelected) {
                lastSelected = newLastSelected
                updateLabel(newLastSelected)
            }
        }

        fun createIconSpan(drawable: Drawable): ImageSpan {
            // On API 21+ the icon is shifted by the same 1.25dp that the labels get as bottom
            // padding. Before that, or once the context is gone, there is no shift.
            val delta = if (Build.VERSION.SDK_INT >= 21) {
                contextRef.get()
                    ?.let {
                        dpToPx(it, 1.25f).toFloat()
                    }
                    ?: 0f
            } else {
                0f
            }
            return CenteredImageSpan.create(drawable, delta)
        }

        class TextAnimator(
            private val durationMs: Long,
            private val targetAlpha: Int
        ) {
            /**
             * Weak, so a collected previous text reads as null and the next call sets its text at
             * once.
             */
            var lastText: WeakReference<CharSequence> = WeakReference(null)

            var textColor: Int? = null

            var animator: ObjectAnimator? = null

            /**
             * Cancels any running fade so its listener cannot later overwrite this text.
             */
            fun setTextNow(view: TextView, text: CharSequence?) {
                animator?.cancel()
                lastText = WeakReference(text)
                view.text = text

                val lineHeightPx = dpToPx(view.context, 1.25f)

                //extra 1.25dp below the text: line spacing before API 21, bottom padding after
                if (Build.VERSION.SDK_INT < 21) {
                    view.setLineSpacing(lineHeightPx.toFloat(), 1f)
                } else {
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        lineHeightPx
                    )
                }
            }

            fun animateText(view: TextView, text: CharSequence?) {
                val lastText = lastText.get()

                // refNoMatch is true when the new text is a different object; valNoMatch is true
                // when both render to the same string.
                val refNoMatch = lastText !== text
                val valNoMatch = lastText.toString() == text.toString()

                when {
                    // There is nothing to fade from or to when either side is null or blank, so
                    // the text is replaced immediately.
                    lastText == null || lastText.isBlank() -> {
                        setTextNow(view, text)
                    }
                    text == null || text.isBlank() -> {
                        setTextNow(view, text)
                    }
                    // A different object with identical content also skips the fade.
                    refNoMatch && valNoMatch -> {
                        setTextNow(view, text)
                    }
                    else -> {
                        // The same object as last time means no change, so nothing happens.
                        if (refNoMatch) {
                            animator?.cancel()
                            this@TextAnimator.lastText = WeakReference(text)
                            val from = textColor ?: view.currentTextColor
                            // E.g. an opaque color fades to alpha 125 and, with one reversed
                            // repeat, back to opaque, each half taking durationMs.
                            val to = ColorUtils.setAlphaComponent(from, targetAlpha)

                            animator = ObjectAnimator.ofObject(view, "textColor", ArgbEvaluator(), from, to).apply {
                                duration = durationMs
                                repeatCount = 1
                                repeatMode = ValueAnimator.REVERSE
                                // The new text and the view are handed to
                                // TextSwitchAnimatorListener; this animator itself only changes
                                // the text color.
                                addListener(TextSwitchAnimatorListener(this@TextAnimator, view, text))
                            }
                            animator?.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry points that let code outside the class trigger the private step methods.
     */
    companion object {
        /** Moves [switcher] to its next step, or reports the finish on the last one. */
        fun advance(switcher: ObnoTix) = switcher.advance()

        /** Moves [switcher] back a step. */
        fun retreat(switcher: ObnoTix) = switcher.retreat()
    }

    /**
     * A setter callable from Java, paired with the renamed property setter above.
     */
    fun setPreviousDrawable(value: Drawable?) {
        previousDrawable = value
    }

    fun setNextDrawable(value: Drawable?) {
        nextDrawable = value
    }
}
