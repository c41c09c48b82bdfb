/*
 * Builds a text input widget from child views found by id: an EditText, a "current / max"
 * character counter and a label under the field. While the view is attached to a window it
 * registers itself as the EditText's TextWatcher and forwards every callback to a pluggable
 * TextFormatter, which also supplies and accepts the text value. The colour scheme set through
 * design styles all the children, and applyFocusState later reuses it to switch padding and
 * counter colour between empty and non-empty text. The counters change only through the companion
 * functions and the currentTextLength setter, and they are shown only while the EditText is
 * focused.
 */
package ru.teltarel.mbdg.rbmk.components.counterinputview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.appendSpan
import viewutil.dpToPx
import viewutil.getColorCompat
import viewutil.setVerticalPadding
import viewutil.textStyle
import kotlin.reflect.KClass
import viewutil.RoundedBackground
import app.ui.counterinput.FocusChangeAction
import app.ui.counterinput.FocusChangeListener
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.credit.colors.ColorScheme
import app.ui.credit.colors.DefaultColorScheme
import app.ui.credit.colors.ErrorColorScheme
import app.ui.credit.colors.MixedColorScheme
import app.ui.credit.colors.SecondaryColorScheme
import ui.formatters.PlainTextFormatter
import ui.formatters.TextFormatter
import ru.teltarel.mbdg.rbmk.components.R

/**
 * Serves as the EditText's TextWatcher, and satisfies Binding through design and styles.
 */
class CounterInputView : ConstraintLayout, TextWatcher, Binding<ColorScheme>, Marker {

    var focusListener: ((focused: Boolean) -> Unit)? = null
        @JvmName("assignFocusListener") set

    /**
     * Called from afterTextChanged with the formatter's value, not the raw Editable.
     */
    var afterTextChanged: ((text: CharSequence?) -> Unit)? = null
        @JvmName("assignAfterTextChanged") set

    /**
     * Every assignment refreshes the counters, even an unchanged value, but showCounters writes
     * nothing unless the EditText is focused.
     */
    var currentTextLength: Int = 0
        set(value) {
            field = value
            showCounters()
        }
    
    private var designStyle: ColorScheme? = null
    private var textEmpty = true

    /**
     * Swapping formatters reads the text with the old one first. It then clears all filters so
     * none from the old formatter remain, lets the new one set up, and reinstalls the length
     * limit. The limit must come after the filters are cleared, or it would be lost.
     */
    var watcher: TextFormatter = PlainTextFormatter()
        @JvmName("assignWatcher") set(value) {
            val text = field.getValue(inputView)
            field = value
            inputView.filters = emptyArray()
            field.setup(inputView)
            setMaxLength(maxTextLength)
            field.setValue(text, inputView)
        }

    /**
     * Each child lookup runs on first access and its result is cached, so these must not be read
     * before the layout's children exist.
     */
    private val currentSymbolsNumberViewLazy = lazy { findViewById<TextView>(R.id.currentSymbolsNumberView) }
    private val maxSymbolsNumberViewLazy = lazy { findViewById<TextView>(R.id.maxSymbolsNumberView) }
    private val inputViewLazy = lazy { findViewById<EditText>(R.id.inputView) }
    private val hintViewLazy = lazy { findViewById<TextView>(R.id.hintView) }

    /**
     * Shown as the EditText's own hint, wrapped in the caption style once a scheme is set.
     */
    var placeholder: CharSequence? = null
        @JvmName("assignPlaceholder") set(value) {
            field = value
            applyHintStyle(value, designStyle)
        }

    /**
     * Goes to the separate label, not to the EditText hint.
     */
    var hint: CharSequence? = null
        @JvmName("assignHint") set(value) {
            field = value
            hintView.text = value
        }
    
    /**
     * Also used by the text setter to truncate incoming values.
     */
    var maxTextLength: Int = 250
        @JvmName("assignMaxTextLength") set(value) {
            field = value
            setMaxLength(value)
        }
    
    /**
     * The setter only pushes changed values, so this class never writes the default to inputView.
     */
    var inputMinHeight = context.dpToPx(48)
        set(value) {
            if (field != value) {
                field = value
                inputView.minHeight = value
            }
        }
    
    var inputGravity = Gravity.CENTER_VERTICAL
        set(value) {
            if (field != value) {
                field = value
                inputView.gravity = value
            }
        }

    var hintVisible: Boolean = false
        @JvmName("assignHintVisible") set(value) {
            field = value
            // GONE also removes the label's space from the layout.
            hintView.visibility = if (value) View.VISIBLE else View.GONE
        }

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):
        super(context, attrs, defStyle)

    private fun setMaxLength(maxLength: Int) {
        // Drops every existing LengthFilter but keeps the formatter's other filters. For example,
        // maxLength 100 yields one cap of 100 characters and the label "/100".
        val filters = inputView.filters.filter { it !is InputFilter.LengthFilter }
        inputView.filters = (filters + InputFilter.LengthFilter(maxLength)).toTypedArray()
        maxSymbolsNumberView.text = "/$maxLength"
    }

    override fun afterTextChanged(editable: Editable) {
        // Detaching first stops edits the formatter makes to editable from calling this watcher
        // again recursively.
        inputView.removeTextChangedListener(this)
        watcher.afterTextChanged(editable, inputView)
        afterTextChanged?.invoke(text)
        inputView.addTextChangedListener(this)
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        watcher.beforeTextChanged(text, start, count, after, inputView)
    }

    /**
     * Reapplies the state only on a transition; textEmpty starts as true.
     */
    private fun setTextEmpty(empty: Boolean) {
        if (textEmpty != empty) {
            applyFocusState(empty)
            textEmpty = empty
        }
    }
    
    // Counters are shown only while the input has focus
    private fun showCounters() {
        if (!inputView.isFocused) return
        setTextEmpty(currentTextLength <= 0)
        currentSymbolsNumberView.text = currentTextLength.toString()
        currentSymbolsNumberView.visibility = View.VISIBLE
        maxSymbolsNumberView.visibility = View.VISIBLE
        // Runs again unconditionally because hideCounters reset the padding to 10dp without
        // changing textEmpty, so setTextEmpty alone would skip it.
        applyFocusState(textEmpty)
    }

    /**
     * Uses hasFocus, while showCounters checks isFocused.
     */
    val isInputFocused: Boolean
        get() = inputView.hasFocus()

    private fun hideCounters() {
        currentSymbolsNumberView.visibility = View.GONE
        maxSymbolsNumberView.visibility = View.GONE
        // 10dp matches the empty-text padding in applyFocusState.
        val verticalPadding = context.dpToPx(10)
        inputView.setVerticalPadding(verticalPadding)
    }

    fun focusInput() {
        inputView.requestFocus()
    }

    var text: CharSequence?
        get() = watcher.getValue(inputView)
        @JvmName("assignText") set(value) {
            // A 300-character value with maxTextLength 250 keeps its first 250 characters; null is
            // passed through.
            val value2 = value?.let {
                if (it.length > maxTextLength) it.subSequence(0, maxTextLength).toString()
                else it
            }
            watcher.setValue(value2, inputView)
        }

    override fun isEnabled(): Boolean {
        // Reports the EditText's state, which setEnabled keeps in step.
        return inputView.isEnabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The watcher is attached only while the view is in a window, and removed on detach.
        inputView.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inputView.removeTextChangedListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        
        // Assigning the property runs its setter, so the formatter's setup and the length filter
        // take effect here.
        watcher = PlainTextFormatter()
        hideCounters()
        currentSymbolsNumberView.isClickable = false
        maxSymbolsNumberView.isClickable = false
        isFocusable = true
        isFocusableInTouchMode = true
        // The EditText does not save or restore its own text in saved state.
        inputView.isSaveEnabled = false

        // Focus changes of the EditText are routed through FocusChangeAction for this view.
        inputView.onFocusChangeListener = FocusChangeListener(FocusChangeAction(this))
        inputView.isSingleLine = false
        
        // Runs last so the LengthFilter is in place after all the setup above.
        setMaxLength(maxTextLength)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        watcher.onTextChanged(text, start, before, count, inputView)
    }

    override var design: ColorScheme?
        get() = designStyle
        set(value) {
            // A null scheme is stored but leaves the current colours untouched.
            designStyle = value
            value?.let {
                // inputView-related
                inputView.setTextColor(context.getColorCompat(value.accentTextColor))
                inputView.textStyle = value.bodyTextStyle
                inputView.setHintTextColor(context.getColorCompat(value.secondaryTextColor))
                val editTextBackgroundRadius = context.dpToPx(24)
                val background = RoundedBackground.createBackground(context, editTextBackgroundRadius, context.getColorCompat(value.fillColor))
                inputView.setBackgroundDrawable(background)
                // counters-related views
                maxSymbolsNumberView.textStyle = value.smallCaptionStyle
                maxSymbolsNumberView.setTextColor(context.getColorCompat(value.placeholderColor))
                currentSymbolsNumberView.textStyle = value.smallCaptionStyle
                // Zero length uses hintColor and any positive length uses whiteTextColor, the same
                // rule as applyFocusState.
                val currentSymbolsNumberColor =
                    if (currentTextLength > 0) context.getColorCompat(value.whiteTextColor)
                    else context.getColorCompat(value.hintColor)
                currentSymbolsNumberView.setTextColor(currentSymbolsNumberColor)
                hintView.setTextColor(context.getColorCompat(value.labelTextColor))
                hintView.textStyle = value.footnoteStyle

                // set incoming hint style
                applyHintStyle(inputView.hint, value)
            }
        }
    
    /**
     * The scheme classes this view declares it accepts through Binding.
     */
    override val styles: List<KClass<*>> get() = listOf(
        SecondaryColorScheme::class, MixedColorScheme::class, DefaultColorScheme::class, ErrorColorScheme::class
    )

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputView.isEnabled = enabled
    }

    /**
     * Without both a hint and a scheme the hint is set unchanged; otherwise the whole hint is
     * wrapped in one captionStyle TextAppearanceSpan.
     */
    fun applyHintStyle(hint: CharSequence?, scheme: ColorScheme?) {
        var resHint: CharSequence? = hint
        if (hint != null && scheme != null) {
            val hintSpannable = SpannableStringBuilder()
            hintSpannable.appendSpan(hint, TextAppearanceSpan(context, scheme.captionStyle))
            resHint = hintSpannable
        }
        inputView.hint = resHint
    }
    
    fun clearInputFocus() {
        inputView.clearFocus()    
    }

    /**
     * Empty text gets 10dp vertical padding and a hintColor counter, non-empty text gets 36dp and
     * whiteTextColor. Nothing happens before a design is set.
     */
    fun applyFocusState(textIsEmpty: Boolean) {
        designStyle?.let {
            if (textIsEmpty) {
                inputView.setVerticalPadding(context.dpToPx(10))
                currentSymbolsNumberView.setTextColor(context.getColorCompat(it.hintColor))
            } else {
                inputView.setVerticalPadding(context.dpToPx(36))
                currentSymbolsNumberView.setTextColor(context.getColorCompat(it.whiteTextColor))
            }
        }
    }

    /**
     * These delegate to the cached lookups declared above.
     */
    val currentSymbolsNumberView: TextView by currentSymbolsNumberViewLazy
    val maxSymbolsNumberView: TextView by maxSymbolsNumberViewLazy
    val inputView: EditText by inputViewLazy
    val hintView: TextView by hintViewLazy

    companion object {
        /** Shows the counters of [view]; FocusChangeAction calls it when the input gains focus. */
        fun showCountersOf(view: CounterInputView) = view.showCounters()

        /**
         * Also resets the input's vertical padding to 10dp.
         */
        fun hideCountersOf(view: CounterInputView) = view.hideCounters()
    }

    /**
     * These explicit setters assign through the properties so each property's setter logic still
     * runs.
     */
    fun setFocusListener(value: ((focused: Boolean) -> Unit)?) {
        focusListener = value
    }

    fun setAfterTextChanged(value: ((text: CharSequence?) -> Unit)?) {
        afterTextChanged = value
    }

    fun setWatcher(value: TextFormatter) {
        watcher = value
    }

    fun setPlaceholder(value: CharSequence?) {
        placeholder = value
    }

    fun setHint(value: CharSequence?) {
        hint = value
    }

    fun setMaxTextLength(value: Int) {
        maxTextLength = value
    }

    fun setHintVisible(value: Boolean) {
        hintVisible = value
    }

    fun setText(value: CharSequence?) {
        text = value
    }
}
