/*
 * A search input widget that wraps a header, a text field, a right action icon, a calendar icon
 * and a caption hint, all found by id in the inflated layout. Text is read and written through a
 * swappable TextFormatter, which also gets the text-watcher callbacks the view registers on the
 * field while attached to a window. After each edit the view runs the formatter, calls
 * afterTextChanged, and swaps the right icon between search and clear depending on whether the
 * text is empty. Colors and fonts come from an InputColors design set through Binding; the
 * property setters touch the child views, so they belong after inflation.
 */
package ru.teltarel.mbdg.rbmk.components.searchfieldview

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.appendWithSpan
import viewutil.color
import viewutil.setTextAppearanceRes
import kotlin.reflect.KClass
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.R
import viewutil.gradientSolidDrawable
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.formatters.LimitedTextFormatter
import ui.formatters.TextFormatter
import app.ui.input.colors.DarkInputColors
import app.ui.input.colors.ErrorInputColors
import app.ui.input.colors.InputColors
import app.ui.input.colors.LightErrorInputColors
import app.ui.input.colors.LightInputColors

class SearchFieldView : ConstraintLayout, TextWatcher, Binding<InputColors>, Marker {
    var onSearchClick: (() -> Unit)? = null
    var onClearClick: (() -> Unit)? = null
        /**
         * The setter gets a different JVM name because the explicit setOnClearClick function below
         * has the same JVM signature and would clash; the other renamed setters exist for the same
         * reason.
         */
        @JvmName("assignOnClearClick") set
    var onCalendarClick: (() -> Unit)? = null
    var onFocusChangeListener: ((hasFocus: Boolean) -> Unit)? = null
    var onEditorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            field = value
            // The listener is handed straight to the field, so the field calls it directly rather
            // than through this view.
            inputView.setOnEditorActionListener(value)
        }

    /**
     * Each child is looked up once on first access and cached by lazy, so the result of that first
     * lookup is kept.
     */
    private val headerView by lazy { findViewById<TextView>(R.id.headerView) }
    private val inputView by lazy { findViewById<EditText>(R.id.inputView) }
    private val rightView by lazy { findViewById<ImageView>(R.id.rightView) }
    private val calendarView by lazy { findViewById<ImageView>(R.id.calendarView) }
    private val hintView by lazy { findViewById<TextView>(R.id.hintView) }

    var header: CharSequence? = null
        @JvmName("assignHeader") set(value) {
            field = value
            headerView.text = value
            // Visibility follows the stored value, so both null and an empty string hide the
            // header.
            headerView.visibility = if (!header.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

    var hint: CharSequence? = null
        @JvmName("assignHint") set(value) {
            field = value
            hintView.text = value
        }

    var placeholder: CharSequence? = null
        @JvmName("assignPlaceholder") set(value) {
            field = value
            // A null placeholder leaves the field's current hint as it is.
            value?.let { v ->
                inputView.hint = designStyle?.run {
                    SpannableStringBuilder().apply {
                        appendWithSpan(v, TextAppearanceSpan(context, textSize))
                    }
                } ?: v
            }
        }

    var watcher: TextFormatter = LimitedTextFormatter()
        @JvmName("assignWatcher") set(value) {
            // Swapping formatters keeps the text: it is read through the old formatter, then
            // written back through the new one after that one prepares the field.
            val oldValue = field
            field = value
            oldValue.getValue(inputView).also { text ->
                inputView.filters = emptyArray()
                value.setup(inputView)
                value.setValue(text, inputView)
            }
        }

    var afterTextChanged: ((text: CharSequence?) -> Unit)? = null
        @JvmName("assignAfterTextChanged") set

    var rightIconSearch: Drawable? = null
        @JvmName("assignRightIconSearch") set(value) {
            field = value
            updateRightIcon()
        }

    var rightIconClear: Drawable? = null
        @JvmName("assignRightIconClear") set(value) {
            field = value
            updateRightIcon()
        }

    var calendarIsVisible: Boolean = false
        @JvmName("assignCalendarIsVisible") set(value) {
            field = value
            calendarView.visibility = if (field) VISIBLE else GONE
        }

    var hintIsVisible: Boolean = false
        @JvmName("assignHintIsVisible") set(value) {
            field = value
            hintView.visibility = if (field) VISIBLE else GONE
        }

    var rightIconCalendar: Drawable? = null
        set(value) {
            field = value
            calendarView.setImageDrawable(field)
        }

    fun setText(text: CharSequence?) {
        // The formatter decides what the field shows, and the change reaches the watcher callbacks
        // only while attached.
        watcher.setValue(text, inputView)
    }

    val text: CharSequence?
        get() = watcher.getValue(inputView)

    private var designStyle: InputColors? = null

    /**
     * The InputColors classes this view accepts as a design through Binding.
     */
    override val styles: List<KClass<*>> = listOf(
        DarkInputColors::class,
        LightInputColors::class,
        ErrorInputColors::class,
        LightErrorInputColors::class
    )

    override var design: InputColors?
        get() = designStyle
        set(value) {
            designStyle = value

            // Assigning null only clears the stored design and leaves the current colors on
            // screen.
            value?.apply {
                headerView.setTextColor(context.color(labelColor))
                headerView.setBackgroundColor(context.color(backgroundColor))
                inputView.setTextColor(context.color(textColor))
                inputView.setTextAppearanceRes(fontStyle)
                inputView.setHintTextColor(context.color(placeholderColor))
                inputView.background = context.gradientSolidDrawable(dip(24), context.color(strokeColor))
                // SRC_IN recolors the icon with borderColor while keeping its shape from the
                // drawable's alpha.
                rightView.setColorFilter(context.color(borderColor), PorterDuff.Mode.SRC_IN)
                // Re-applies the placeholder with the new textSize; when there is no placeholder,
                // the field's hint becomes null.
                inputView.hint = placeholder?.let { text ->
                    SpannableStringBuilder().apply { appendWithSpan(text, TextAppearanceSpan(context, textSize)) }
                } ?: placeholder
                hintView.setTextColor(context.color(hintColor))
                hintView.setTextAppearanceRes(captionSize)
            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun afterTextChanged(editable: Editable) {
        // The listener is detached while the formatter edits the Editable, so its own changes
        // don't re-enter this callback; it is re-added at the end.
        inputView.removeTextChangedListener(this)
        watcher.afterTextChanged(editable, inputView)
        afterTextChanged?.invoke(text)
        updateRightIcon()
        inputView.addTextChangedListener(this)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        watcher.beforeTextChanged(charSequence, p1, p2, p3, inputView)
    }

    /** Shows the search icon while the field is empty and the clear icon otherwise. */
    fun updateRightIcon() {
        if (text.isNullOrEmpty()) {
            setRightIcon(rightIconSearch)
        } else {
            setRightIcon(rightIconClear)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Callbacks are registered only while attached, so text set while detached skips the
        // formatter hooks, afterTextChanged and the icon update.
        inputView.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inputView.removeTextChangedListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Assigning the watcher runs its setter, which clears all filters, so a maxLength from the
        // layout does not survive inflation.
        watcher = LimitedTextFormatter()

        isFocusable = true
        isFocusableInTouchMode = true

        // The field does not restore its own text on recreation; the owner has to set it again.
        inputView.isSaveEnabled = false
        // Hides the header until a non-empty one is set.
        header = null

        inputView.setOnFocusChangeListener { _, hasFocus ->
            onFocusChangeListener?.invoke(hasFocus)
        }
        rightView.setOnClickListener {
            // An empty field makes the icon act as search; otherwise it clears the text first,
            // which fires the text callbacks and switches the icon back to search, then calls
            // onClearClick.
            if (text.isNullOrEmpty()) {
                onSearchClick?.invoke()
            } else {
                clearText()
                onClearClick?.invoke()
            }
        }
        calendarView.setOnClickListener {
            onCalendarClick?.invoke()
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        watcher.onTextChanged(charSequence, p1, p2, p3, inputView)
    }

    /**
     * Replaces every existing LengthFilter with one new filter appended last and keeps the others
     * in order; for example, [A, LengthFilter(10)] with maxLength 5 becomes [A, LengthFilter(5)].
     * A later watcher change drops it again.
     */
    fun setMaxLength(maxLength: Int) {
        var hasLengthFilter = false
        val inputFilters = inputView.filters

        inputFilters.forEach {
            if (it is InputFilter.LengthFilter) {
                hasLengthFilter = true
            }
        }

        if (hasLengthFilter) {
            val newInputFilters = mutableListOf<InputFilter>()

            inputFilters.forEach {
                if (it !is InputFilter.LengthFilter) {
                    newInputFilters.add(it)
                }
            }

            newInputFilters.add(InputFilter.LengthFilter(maxLength))
            inputView.filters = newInputFilters.toTypedArray()
        } else {
            val newInputFilters = mutableListOf<InputFilter>()
            newInputFilters.addAll(inputFilters)
            newInputFilters.add(InputFilter.LengthFilter(maxLength))
            inputView.filters = newInputFilters.toTypedArray()
        }
    }

    fun setRightIcon(drawable: Drawable?) {
        // A null drawable hides the icon entirely, so a null rightIconSearch removes the button
        // while the field is empty.
        rightView.visibility = if (drawable != null) View.VISIBLE else View.GONE
        rightView.setImageDrawable(drawable)
    }

    fun focusInput() {
        inputView.requestFocus()
    }

    fun clearText() {
        // Goes through the formatter, so what the field shows afterwards depends on how it handles
        // an empty value.
        setText("")
    }

    /** The text field itself. */
    fun input(): EditText = inputView


    /**
     * Plain setters for Java and binding callers; they only assign the matching property, whose
     * setter does the view work.
     */
    fun setOnClearClick(value: (() -> Unit)?) {
        onClearClick = value
    }

    fun setHeader(value: CharSequence?) {
        header = value
    }

    fun setHint(value: CharSequence?) {
        hint = value
    }

    fun setPlaceholder(value: CharSequence?) {
        placeholder = value
    }

    fun setWatcher(value: TextFormatter) {
        watcher = value
    }

    fun setAfterTextChanged(value: ((text: CharSequence?) -> Unit)?) {
        afterTextChanged = value
    }

    fun setRightIconSearch(value: Drawable?) {
        rightIconSearch = value
    }

    fun setRightIconClear(value: Drawable?) {
        rightIconClear = value
    }

    fun setCalendarIsVisible(value: Boolean) {
        calendarIsVisible = value
    }

    fun setHintIsVisible(value: Boolean) {
        hintIsVisible = value
    }
}
