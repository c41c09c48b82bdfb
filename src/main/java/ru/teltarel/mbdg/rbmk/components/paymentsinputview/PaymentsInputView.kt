/*
 * A composite text field that joins a header label, an editable input with prefix and suffix, a
 * right-side icon and a separate helper text, and exposes each as a property whose setter pushes
 * the value straight into the child view. The four children are resolved lazily through getter
 * objects on first access. All text passes through a replaceable TextFormatter: while attached to
 * a window, the view registers itself as TextWatcher on the input and forwards each callback to
 * the formatter, and reads and writes of text go through the formatter's getValue and setValue.
 * Assigning a ColorScheme to design recolors every child and restyles the placeholder.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.createRoundedBackground
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.formatters.PlainTextFormatter
import ui.formatters.TextFormatter
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.ClearFocusAndNotify
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.ClickCallbackHandler
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.ClickHandler
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.FocusChangeDelegate
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.FocusChangeHandler
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.HeaderViewGetter
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.HintViewGetter
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.InputClickAction
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.InputViewGetter
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.OptionalCallback
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding.RightViewGetter
import rbmk.ui.colorschemes.ColorScheme
import rbmk.ui.colorschemes.DarkErrorColorScheme
import rbmk.ui.colorschemes.DarkLinkColorScheme
import rbmk.ui.colorschemes.DarkPrimaryColorScheme
import rbmk.ui.colorschemes.DarkSecondaryColorScheme
import rbmk.ui.colorschemes.LightErrorColorScheme
import rbmk.ui.colorschemes.LightLinkColorScheme
import rbmk.ui.colorschemes.LightPrimaryColorScheme
import rbmk.ui.colorschemes.LightSecondaryColorScheme
import viewutil.appendSpanSafe
import viewutil.resolveColor
import viewutil.resolveDimension
import viewutil.setEndPadding
import viewutil.setTextStyle
import kotlin.reflect.KClass
import ru.teltarel.mbdg.rbmk.components.inputview.PrefixSuffixEditText

class PaymentsInputView : ConstraintLayout, TextWatcher, Binding<ColorScheme>, Marker {

    /**
     * Formatter that decides how the raw editable maps to the value of text; its setter reads the
     * text with the outgoing formatter and writes it back with the incoming one, so switching
     * formatters keeps the content.
     */
    var watcher: TextFormatter = PlainTextFormatter()
        /**
         * Renaming the JVM setter to assignWatcher lets the explicit setWatcher function below
         * exist without a signature clash; the other assign-named setters follow the same rule.
         */
        @JvmName("assignWatcher") set(value) {
            val current = field

            field = value

            // carry the current text over to the new formatter
            val text = current.getValue(inputView)

            // Clearing every filter also drops any limit set by setMaxLength, so setMaxLength has
            // to be called after a formatter is assigned.
            inputView.filters = emptyArray()

            // setup runs before setValue so the new formatter is configured by the time the
            // carried text is written into the input.
            value.setup(inputView)
            value.setValue(text, inputView)
        }
    var prefix: String?
        get() = inputView.prefix
        set(value) {
            inputView.prefix = value
        }
    var suffix: String?
        get() = inputView.suffix
        @JvmName("assignSuffix") set(value) {
            inputView.suffix = value
        }
    /**
     * Text of the separate helper view; the hint shown inside the input is placeholder.
     */
    var hint: CharSequence? = null
        @JvmName("assignHint") set(value) {
            field = value
            hintView.text = value
        }
    var rightIcon: Drawable? = null
        @JvmName("assignRightIcon") set(value) {
            field = value
            rightView.setBackgroundDrawable(rightIcon)
        }
    var imeOptions: Int = EditorInfo.IME_NULL
        set(value) {
            field = value

            inputView.imeOptions = value
        }
    var inputId: Int? = null
        set(value) {
            field = value

            // A null value leaves the input's current id untouched, so assigning null never resets
            // it; nextId below behaves the same way.
            value?.let {
                inputView.id = it
            }
        }
    var nextId: Int? = null
        set(value) {
            field = value

            value?.let {
                inputView.nextFocusForwardId = it
            }
        }
    /**
     * Only stored here; assigning it does not touch any child view.
     */
    var focusListener: ((Boolean) -> Unit)? = null
        @JvmName("assignFocusListener") set
    var onEditorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            field = value

            inputView.setOnEditorActionListener(value)
        }
    var onRightClick: ((View) -> Unit)? = null
        @JvmName("assignOnRightClick") set(value) {
            field = value

            // Every assignment, null included, installs a new listener on the right view and
            // replaces one set by setOnClickListener with a non-null listener; onHintClick does
            // the same for the hint view.
            rightView.setOnClickListener(ClickHandler(ClearFocusAndNotify(this, value)))
        }
    var onHintClick: ((View) -> Unit)? = null
        @JvmName("assignOnHintClick") set(value) {
            field = value

            hintView.setOnClickListener(ClickHandler(OptionalCallback(value)))
        }
    /**
     * Called from afterTextChanged below with the formatter's value of text, after the formatter
     * has processed the edit.
     */
    var afterTextChanged: ((CharSequence?) -> Unit)? = null
        @JvmName("assignAfterTextChanged") set

    override var design: ColorScheme? = null
        set(value) {
            field = value

            // A null scheme returns early and leaves the colors of the previous scheme in place.
            value ?: return
            headerView.setTextColor(context.resolveColor(value.hintColor))
            headerView.setBackgroundColor(context.resolveColor(value.backgroundColor))
            inputView.setTextColor(context.resolveColor(value.textColor))
            inputView.setTextStyle(value.textStyle)
            // The in-field hint takes validationColor, while hintColor colors the header.
            inputView.setHintTextColor(context.resolveColor(value.validationColor))
            inputView.setBackgroundDrawable(
                context.createRoundedBackground(
                    context.resolveDimension(24),
                    context.resolveColor(value.strokeColor)
                )
            )

            hintView.setTextColor(context.resolveColor(value.labelColor))
            hintView.setTextStyle(value.helperTextStyle)

            // The current hint is wrapped again so its caption span follows the new scheme.
            setHintStyled(inputView.hint, value)
        }

    /**
     * The eight color scheme classes this view declares through Binding; a new list is built on
     * each read.
     */
    override val styles: List<KClass<*>>
        get() {
            return listOf(
                DarkErrorColorScheme::class,
                LightErrorColorScheme::class,
                DarkLinkColorScheme::class,
                LightLinkColorScheme::class,
                DarkPrimaryColorScheme::class,
                LightPrimaryColorScheme::class,
                DarkSecondaryColorScheme::class,
                LightSecondaryColorScheme::class,
            )
        }

    /**
     * Shared action for all four children whenever a non-null outer click listener is set; it is
     * created with this during construction.
     */
    private val onClickListener: (View) -> Unit = InputClickAction(this)

    var header: CharSequence? = null
        @JvmName("assignHeader") set(value) {
            field = value

            headerView.text = value
            // Both null and an empty string hide the header, so it takes no space in the layout.
            headerView.visibility = if (value.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    var placeholder: CharSequence? = null
        @JvmName("assignPlaceholder") set(value) {
            field = value

            // With design still null the placeholder is set as plain text, and it gains its span
            // only when a scheme is assigned later.
            setHintStyled(value, design)
        }
    /**
     * Read and written through the formatter, so the value can differ from the characters shown in
     * the input.
     */
    var text: CharSequence?
        get() = watcher.getValue(inputView)
        @JvmName("assignText") set(value) {
            watcher.setValue(value, inputView)
        }
    /**
     * Reads false for both GONE and INVISIBLE; the setter only ever uses VISIBLE or GONE.
     */
    var hintVisible: Boolean
        get() = hintView.visibility == View.VISIBLE
        @JvmName("assignHintVisible") set(value) {
            hintView.visibility = if (value) View.VISIBLE else View.GONE
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Sets the input's hint and wraps it in a TextAppearanceSpan of the scheme's captionStyle only
     * when both arguments are non-null; a placeholder with a null style is set unchanged, and a
     * null placeholder clears the hint.
     */
    fun setHintStyled(
        placeholder: CharSequence?,
        style: ColorScheme?
    ) {
        var styledHint = placeholder
        if (placeholder != null && style != null) {
            val spannable = SpannableStringBuilder()
            spannable.appendSpanSafe(
                placeholder,
                TextAppearanceSpan(context, style.captionStyle)
            )
            styledHint = spannable
        }

        inputView.hint = styledHint
    }

    fun clearInputFocus() {
        inputView.clearFocus()
    }

    override fun afterTextChanged(editable: Editable) {
        // Removing itself first keeps edits that the formatter makes to the editable from calling
        // back into this watcher recursively; it is added back after the user callback has run.
        inputView.removeTextChangedListener(this)
        watcher.afterTextChanged(editable, inputView)
        // text reads through the formatter, so the callback receives the formatted value rather
        // than the raw editable.
        afterTextChanged?.invoke(text)
        inputView.addTextChangedListener(this)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        watcher.beforeTextChanged(sequence, start, count, after, inputView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Watcher callbacks are forwarded only while the view is attached; edits made while
        // detached reach the input without before, on or after forwarding.
        inputView.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        inputView.removeTextChangedListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Assigning through the setter clears the input filters and carries any inflated text over
        // to a fresh plain formatter.
        watcher = PlainTextFormatter()
        setRightButtonVisible(true)
        setFocusable(true)
        isFocusableInTouchMode = true
        rightView.isEnabled = true
        // With saving disabled, the input does not restore its own text after recreation, so the
        // owner has to set text again.
        inputView.isSaveEnabled = false
        inputView.onFocusChangeListener = FocusChangeDelegate(FocusChangeHandler(this))
        // Runs the header setter so the header starts hidden.
        header = null
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        watcher.onTextChanged(sequence, start, before, count, inputView)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)

        // A non-null listener sends clicks on all four children to the shared action, replacing
        // the right and hint callbacks; null restores those two from onRightClick and onHintClick,
        // wrapped in ClickCallbackHandler, and leaves input and header without listeners.
        if (listener != null) {
            inputView.setOnClickListener(ClickCallbackHandler(onClickListener))
            headerView.setOnClickListener(ClickCallbackHandler(onClickListener))
            rightView.setOnClickListener(ClickCallbackHandler(onClickListener))
            hintView.setOnClickListener(ClickCallbackHandler(onClickListener))
        } else {
            inputView.setOnClickListener(null)
            headerView.setOnClickListener(null)
            rightView.setOnClickListener(onRightClick?.let { ClickCallbackHandler(it) })
            hintView.setOnClickListener(onHintClick?.let { ClickCallbackHandler(it) })
        }
    }

    fun setEditable(value: Boolean) {
        // Only focus and cursor change; text can still be set from code, and click handling is
        // untouched.
        inputView.isFocusable = value
        inputView.isCursorVisible = value
    }

    fun setInputSelection(index: Int) {
        inputView.setSelection(index)
    }

    fun setMaxLength(length: Int) {

        val maxLengthFilter = InputFilter.LengthFilter(length)

        // Other filters keep their order and only an earlier length limit is dropped: filters [F,
        // LengthFilter(10)] followed by setMaxLength(5) become [F, LengthFilter(5)].
        val formerFilters = inputView.filters.filter { it !is InputFilter.LengthFilter }
        inputView.filters = (formerFilters + maxLengthFilter).toTypedArray()
    }

    fun setRightButtonVisible(value: Boolean) {
        rightView.visibility = when (value) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // End padding is resolved from 64 while the right view shows and from 16 while it is gone.
        inputView.setEndPadding(
            when (value) {
                true -> context.resolveDimension(64)
                false -> context.resolveDimension(16)
            }
        )
    }

    /**
     * Each child is resolved on first access and then cached; the holders are assigned in
     * declaration order after every field above, so no initializer above may read these views.
     */
    val headerView: TextView get() = headerViewHolder.value as TextView
    private val headerViewHolder = lazy(HeaderViewGetter(this))

    val inputView: PrefixSuffixEditText get() = inputViewHolder.value as PrefixSuffixEditText
    private val inputViewHolder = lazy(InputViewGetter(this))

    val rightView: ImageView get() = rightViewHolder.value as ImageView
    private val rightViewHolder = lazy(RightViewGetter(this))

    val hintView: TextView get() = hintViewHolder.value as TextView
    private val hintViewHolder = lazy(HintViewGetter(this))

    /**
     * Java-style setters that assign the properties, so each call runs the same setter logic as
     * property assignment.
     */
    fun setWatcher(value: TextFormatter) {
        watcher = value
    }

    fun setSuffix(value: String?) {
        suffix = value
    }

    fun setHint(value: CharSequence?) {
        hint = value
    }

    fun setRightIcon(value: Drawable?) {
        rightIcon = value
    }

    fun setFocusListener(value: ((Boolean) -> Unit)?) {
        focusListener = value
    }

    fun setOnRightClick(value: ((View) -> Unit)?) {
        onRightClick = value
    }

    fun setOnHintClick(value: ((View) -> Unit)?) {
        onHintClick = value
    }

    fun setAfterTextChanged(value: ((CharSequence?) -> Unit)?) {
        afterTextChanged = value
    }

    fun setHeader(value: CharSequence?) {
        header = value
    }

    fun setPlaceholder(value: CharSequence?) {
        placeholder = value
    }

    fun setText(value: CharSequence?) {
        text = value
    }

    fun setHintVisible(value: Boolean) {
        hintVisible = value
    }
}
