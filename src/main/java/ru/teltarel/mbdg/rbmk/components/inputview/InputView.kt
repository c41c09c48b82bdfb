/*
 * A composite text input built on ConstraintLayout: it looks up its header, edit text, right
 * button and hint child views, styles them from an InputColorScheme, and forwards editing events
 * to a pluggable formatter. While the view is attached, each edit in inputView passes through this
 * view's TextWatcher methods to the current watcher. Then the validator decides whether the right
 * button is enabled, and the afterTextChanged callback receives the formatted text. Assigning
 * design restyles every child at once. showError and hideError swap that scheme and remember the
 * one in use before. The Java-style setters only forward to the matching properties.
 */
package ru.teltarel.mbdg.rbmk.components.inputview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.StateSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.cards.mapping.DrawableUtils
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import inputview.internal.ClearFocusClickDelegate
import inputview.internal.ClickDelegate
import inputview.internal.FocusChangeHandler
import inputview.internal.HeaderViewFinder
import inputview.internal.HintViewFinder
import inputview.internal.InputViewFinder
import inputview.internal.RightViewFinder
import inputview.internal.colors.ConfigurableColorScheme
import inputview.internal.colors.DarkErrorColorScheme
import inputview.internal.colors.DarkFocusColorScheme
import inputview.internal.colors.DarkLinkColorScheme
import inputview.internal.colors.DarkSecondaryColorScheme
import inputview.internal.colors.DarkSuccessColorScheme
import inputview.internal.colors.DefaultColorScheme
import inputview.internal.colors.InputColorScheme
import inputview.internal.colors.LightLinkColorScheme
import inputview.internal.colors.LightPrimaryColorScheme
import inputview.internal.colors.LightSuccessColorScheme
import inputview.internal.colors.ToggleColorScheme
import ui.filters.AllowedCharsFilter
import ui.formatters.LimitedTextFormatter
import ui.formatters.TextFormatter
import ui.validators.NotBlankValidator
import ui.validators.Validator
import kotlin.reflect.KClass
import viewutil.resolveColor
import viewutil.dpToPx
import viewutil.setTextStyle
import viewutil.setEndPadding
import viewutil.appendSpan
import viewutil.tintDrawable
import viewutil.roundedBackground
import viewutil.roundedShape
import viewutil.layerDrawable

class InputView : ConstraintLayout,
        TextWatcher,
        Binding<InputColorScheme>,
        Marker {

    /**
     * Scheme types this view reports through Binding; a new list is built on each read.
     */
    override val styles: List<KClass<*>>
        get() = listOf(ConfigurableColorScheme::class, DarkSecondaryColorScheme::class, DefaultColorScheme::class, DarkErrorColorScheme::class, ToggleColorScheme::class, LightLinkColorScheme::class, DarkLinkColorScheme::class, DarkSuccessColorScheme::class, LightSuccessColorScheme::class, LightPrimaryColorScheme::class, DarkFocusColorScheme::class)

    /**
     * Each child is found on first access and then cached; checkNotNull throws
     * IllegalStateException when a finder returns null, so touching these before the children are
     * inflated fails.
     */
    val headerView: TextView by lazy { checkNotNull(HeaderViewFinder(this).invoke()) }
    val inputView: PrefixSuffixEditText by lazy { checkNotNull(InputViewFinder(this).invoke()) }
    val rightView: ImageView by lazy { checkNotNull(RightViewFinder(this).invoke()) }
    val hintView: TextView by lazy { checkNotNull(HintViewFinder(this).invoke()) }

    /**
     * Its result is written to rightView.isEnabled on every text change and on every assignment to
     * text.
     */
    var validator: Validator = NotBlankValidator()
        @JvmName("assignValidator") set
    var watcher: TextFormatter = LimitedTextFormatter()
        /**
         * The current text is read through the old watcher before the field is replaced, because
         * afterwards getValue would go through the new one.
         */
        @JvmName("assignWatcher") set(value) {
            // Carry the current text over to the new watcher
            val text = field.getValue(inputView)
            field = value
            // This drops every filter, including those added by setMaxLength and
            // setSurrogatesFilter, so those must be applied again after changing the watcher.
            inputView.filters = arrayOf<InputFilter>()
            value.setup(inputView)
            value.setValue(text, inputView)
        }

    var header: CharSequence? = null
        @JvmName("assignHeader") set(value) {
            field = value
            headerView.text = value
            // The header is hidden for both null and empty text.
            headerView.isVisible = value.isNullOrEmpty().not()
        }

    var placeholder: CharSequence? = null
        @JvmName("assignPlaceholder") set(value) {
            field = value
            // Without a design the placeholder is set as plain text; with one it is styled with
            // the scheme's labelAppearance.
            applyHint(value, design)
        }

    var hint: CharSequence? = null
        @JvmName("assignHint") set(value) {
            field = value
            hintView.text = value
        }

    var prefix
        get() = inputView.prefix
        @JvmName("assignPrefix") set(value) {
            inputView.prefix = value
        }

    var suffix
        get() = inputView.suffix
        @JvmName("assignSuffix") set(value) {
            inputView.suffix = value
        }

    var text: CharSequence?
        get() = watcher.getValue(inputView)
        @JvmName("assignText") set(value) {
            // A null value is validated as an empty string, and validation sees the value passed
            // in rather than what the watcher put into the field.
            watcher.setValue(value, inputView)
            rightView.isEnabled = validator.validate(SpannableStringBuilder(value ?: ""))
        }

    var rightIcon: Drawable? = null
        @JvmName("assignRightIcon") set(value) {
            field = value
            // With no design yet the icon is only stored; the design setter applies it later
            // through applyRightIcon.
            design?.let { applyRightIcon(it) }
        }

    var afterTextChanged: ((CharSequence?) -> Unit)? = null
        @JvmName("assignAfterTextChanged") set
    var focusListener: ((Boolean) -> Unit)? = null
        @JvmName("assignFocusListener") set

    var onEditorActionListener: TextView.OnEditorActionListener? = null
        @JvmName("assignOnEditorActionListener") set(value) {
            field = value
            inputView.setOnEditorActionListener(value)
        }

    var onRightClick: ((View) -> Unit)? = null
        @JvmName("assignOnRightClick") set(value) {
            field = value
            rightView.setOnClickListener(ClearFocusClickDelegate(this, value))
        }

    var onHintClick: ((View) -> Unit)? = null
        @JvmName("assignOnHintClick") set(value) {
            field = value
            hintView.setOnClickListener(ClickDelegate(value))
        }

    var hintVisible
        get() = hintView.isVisible
        @JvmName("assignHintVisible") set(value) { hintView.isVisible = value }

    fun setHintVisible(visible: Boolean) {
        hintVisible = visible
    }

    /**
     * Validation in text and afterTextChanged also writes rightView.isEnabled, so whichever runs
     * last decides; this field is not applied again after a text change.
     */
    var rightViewEnable = true
        @JvmName("assignRightViewEnable") set(value) {
            field = value
            rightView.isEnabled = field
        }

    fun setMaxLength(maxLength: Int) {
        // Any earlier LengthFilter is removed first, so calls replace the limit instead of
        // stacking: calling with 10 and then 5 leaves a single limit of 5.
        val filters = inputView.filters.filterNot { it is InputFilter.LengthFilter }
        inputView.filters = arrayOf(
                *filters.toTypedArray(),
                InputFilter.LengthFilter(maxLength)
        )
    }

    fun setSurrogatesFilter(allowSurrogates: Boolean) {
        val filters = inputView.filters

        // Old AllowedCharsFilter instances are always removed and at most one is put back at the
        // front, so calling false twice keeps one, and a later true removes it.
        inputView.filters = arrayOf(
                *(if (allowSurrogates) emptyArray<InputFilter>() else arrayOf<InputFilter>(AllowedCharsFilter())),
                *filters.filterNot { it is AllowedCharsFilter }.toTypedArray()
        )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    )

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputView.isEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        // Reports the edit text's state, not the container's; setEnabled keeps the two in step.
        return inputView.isEnabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The watcher is only registered while attached, so edits made while detached skip the
        // formatter callbacks and validation.
        inputView.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inputView.removeTextChangedListener(this)
    }

    override var design: InputColorScheme? = null
        set(value) {
            // Assigning null only stores it; the children keep the colors of the last scheme.
            field = value
            value?.let {
                val context = context

                headerView.setTextColor(context.resolveColor(it.labelColor))
                headerView.setBackgroundColor(context.resolveColor(it.backgroundColor))

                with(inputView) {
                    setTextColor(context.resolveColor(it.textColor))
                    this.setTextStyle(it.textAppearance)

                    setHintTextColor(context.resolveColor(it.hintColor))

                    // 24dp corner radius, converted to pixels for the border drawable.
                    val radius = context.dpToPx(24)

                    setBackgroundDrawable(roundedBackground(
                            context,
                            radius,
                            context.resolveColor(it.borderColor)
                    ))
                }

                hintView.setTextColor(context.resolveColor(it.helperColor))
                hintView.setTextStyle(it.helperAppearance)

                // Restyles whatever hint the edit text shows now, so a placeholder cleared by
                // hidePlaceholder stays cleared.
                applyHint(inputView.hint, it)
                applyRightIcon(it)
            }
        }

    fun applyHint(hint: CharSequence?, scheme: InputColorScheme?) {
        val view = inputView
        // Null hint gives no hint, no scheme gives the plain text, otherwise the whole text is
        // wrapped in one TextAppearanceSpan.
        val text = when {
            hint == null -> null
            scheme == null -> hint
            else -> SpannableStringBuilder().also {
                it.appendSpan(hint, TextAppearanceSpan(context, scheme.labelAppearance))
            }
        }
        view.hint = text
    }

    fun setRightButtonVisible(visible: Boolean) {
        rightView.isVisible = visible
        // 64dp of end padding keeps the typed text clear of the visible button; 16dp applies when
        // it is hidden.
        inputView.setEndPadding(if (visible) context.dpToPx(64) else context.dpToPx(16))
    }

    fun applyRightIcon(scheme: InputColorScheme) {
        val image = rightIcon
        // Filled-button schemes draw the icon as a tinted layer over a 24dp rounded background, switching
        // colors by enabled state. Other schemes show the bare icon with no background.
        if (scheme.isRightButtonFilled) {
            // The icon is drawn as a layer of the background here, so the image slot is emptied.
            rightView.setImageDrawable(null)
            rightView.setBackgroundDrawable(if (image == null) {
                StateListDrawable().apply {
                    // StateListDrawable uses the first state that matches, so the disabled entry
                    // must precede the wildcard; in reverse order the wildcard would match every
                    // state, and the disabled color would never show.
                    addState(
                            intArrayOf(-android.R.attr.state_enabled),
                            roundedShape(
                                    context.dpToPx(24),
                                    context.resolveColor(scheme.disabledColor)
                            )
                    )
                    addState(
                            StateSet.WILD_CARD,
                            roundedShape(
                                    context.dpToPx(24),
                                    context.resolveColor(scheme.accentColor)
                            )
                    )
                }
            } else {
                StateListDrawable().apply {
                    // The disabled layer tints the icon with outlineColor and the enabled layer
                    // with iconColor, each over its own rounded shape.
                    addState(
                            intArrayOf(-android.R.attr.state_enabled),
                            layerDrawable(arrayOf<Drawable>(
                                    roundedShape(
                                            context.dpToPx(24),
                                            context.resolveColor(scheme.disabledColor)
                                    ),
                                    image.tintDrawable(context.resolveColor(scheme.outlineColor))
                            ))
                    )
                    addState(
                            StateSet.WILD_CARD,
                            layerDrawable(arrayOf<Drawable>(
                                    roundedShape(
                                            context.dpToPx(24),
                                            context.resolveColor(scheme.accentColor)
                                    ),
                                    image.tintDrawable(context.resolveColor(scheme.iconColor))
                            ))
                    )
                }
            })
        } else {
            // Removes any filled background left by an earlier filled scheme.
            rightView.setBackgroundDrawable(null)
            rightView.setImageDrawable(image)
        }
    }

    override fun afterTextChanged(s: Editable) {
        // The listener is removed while the watcher edits s, so its changes do not re-enter this
        // method. It is added back at the end, but not if the watcher or the callback throws.
        inputView.removeTextChangedListener(this)
        watcher.afterTextChanged(s, inputView)
        rightView.isEnabled = validator.validate(s)
        // The callback gets the text read through the watcher, not the raw Editable.
        afterTextChanged?.invoke(text)
        inputView.addTextChangedListener(this)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Before- and on-change events go straight to the watcher with the edit text, so it can
        // track the pending edit.
        watcher.beforeTextChanged(charSequence, i, i1, i2, inputView)
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        watcher.onTextChanged(charSequence, i, i1, i2, inputView)
    }

    fun requestInputFocus() {
        inputView.requestFocus()
    }

    fun clearInputFocus() {
        inputView.clearFocus()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs the watcher setter, which reads the current text, clears all input filters and sets
        // up a fresh formatter.
        this.watcher = LimitedTextFormatter()
        setRightButtonVisible(true)
        this.isFocusable = true
        this.isFocusableInTouchMode = true

        // The button stays disabled until the first validation runs.
        rightView.isEnabled = false
        // The edit text does not save or restore its own state.
        inputView.isSaveEnabled = false
        val handler = FocusChangeHandler(this)
        inputView.setOnFocusChangeListener(handler)

        // Assigning null hides the header until a non-empty header is set.
        this.header = null
    }

    fun setValidator(value: Validator) {
        validator = value
    }

    fun setWatcher(value: TextFormatter) {
        watcher = value
    }

    fun setHeader(value: CharSequence?) {
        header = value
    }

    fun setPlaceholder(value: CharSequence?) {
        placeholder = value
    }

    /** Shows the [placeholder] in the empty field again. */
    fun showPlaceholder() = applyHint(placeholder, design)

    /** Clears the placeholder from the field; [placeholder] stays for [showPlaceholder]. */
    fun hidePlaceholder() {
        // Only the edit text's hint is cleared; the stored placeholder is left unchanged.
        inputView.hint = null
    }

    fun setHint(value: CharSequence?) {
        hint = value
    }

    fun setPrefix(value: String?) {
        prefix = value
    }

    fun setSuffix(value: String?) {
        suffix = value
    }

    fun setText(value: CharSequence?) {
        text = value
    }

    fun setRightIcon(value: Drawable?) {
        rightIcon = value
    }

    fun setAfterTextChanged(value: ((CharSequence?) -> Unit)?) {
        afterTextChanged = value
    }

    fun setFocusListener(value: ((Boolean) -> Unit)?) {
        focusListener = value
    }

    fun setOnEditorActionListener(value: TextView.OnEditorActionListener?) {
        onEditorActionListener = value
    }

    fun setOnRightClick(value: ((View) -> Unit)?) {
        onRightClick = value
    }

    fun setOnHintClick(value: ((View) -> Unit)?) {
        onHintClick = value
    }

    fun setRightViewEnable(value: Boolean) {
        rightViewEnable = value
    }

    /**
     * The scheme that showError replaced. It is not cleared by hideError.
     */
    private var designBeforeError: InputColorScheme? = null

    /** Shows the field in the error scheme until [hideError] brings its own scheme back. */
    fun showError() {
        // The guard keeps repeated calls from saving the error scheme itself. For example,
        // LightPrimaryColorScheme, then showError twice, then hideError gives
        // LightPrimaryColorScheme back.
        if (design !is DarkErrorColorScheme) designBeforeError = design
        design = DarkErrorColorScheme()
    }

    fun hideError() {
        // Acts only while the error scheme is shown and falls back to DefaultColorScheme when no
        // scheme was set before the error.
        if (design is DarkErrorColorScheme) design = designBeforeError ?: DefaultColorScheme()
    }
}
