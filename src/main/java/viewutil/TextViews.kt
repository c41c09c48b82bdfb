package viewutil

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.text.InputFilter
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

/*
 * Text styles, compound icons, paddings and input helpers for the kit's views, under the names the
 * views call them by.
 */

/** Applies the text appearance style [style] (R.style, StyleIds). */
fun TextView.setTextStyle(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)

fun TextView.applyTextStyle(@StyleRes style: Int) = setTextStyle(style)

fun TextView.applyTextAppearance(@StyleRes style: Int) = setTextStyle(style)

fun TextView.setTextAppearanceRes(@StyleRes style: Int) = setTextStyle(style)

fun setTextStyleRes(view: TextView, @StyleRes style: Int) = view.setTextStyle(style)

/** The text appearance last given through this property; reading it gives 0 until then. */
@set:JvmName("assignTextStyle")
var TextView.textStyle: Int
    get() = getTag(TEXT_STYLE_TAG) as? Int ?: 0
    set(@StyleRes value) {
        setTag(TEXT_STYLE_TAG, value)
        setTextStyle(value)
    }

private val TEXT_STYLE_TAG = ru.teltarel.android.beta.R.id.textStyleTag

fun TextView.applyTextColor(@ColorInt color: Int) = setTextColor(color)

/** Colours the text by the id [color] (R.color, ColorIds or a theme attribute). */
fun TextView.setTextColorRes(color: Int) = setTextColor(context.resolveColor(color))

fun View.applyBackgroundColor(@ColorInt color: Int) = setBackgroundColor(color)

/** Appends [text] covered by [span]. */
fun SpannableStringBuilder.appendWithSpan(text: CharSequence, span: Any): SpannableStringBuilder =
    append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

fun SpannableStringBuilder.appendSpan(text: CharSequence, span: Any): SpannableStringBuilder = appendWithSpan(text, span)

/** Appends [text] covered by [span]; a null text appends nothing. */
fun SpannableStringBuilder.appendSpanSafe(text: CharSequence?, span: Any): SpannableStringBuilder =
    if (text == null) this else appendWithSpan(text, span)

fun TextView.setLeftDrawable(drawable: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

fun TextView.setLeftDrawableIntrinsic(drawable: Drawable?) = setLeftDrawable(drawable)

fun TextView.setCompoundIcon(drawable: Drawable?) = setLeftDrawable(drawable)

fun TextView.setRightDrawable(drawable: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)

fun TextView.setRightDrawableRes(@DrawableRes drawable: Int) =
    setRightDrawable(ContextCompat.getDrawable(context, drawable))

fun TextView.setDrawable(drawable: Drawable?) = setRightDrawable(drawable)

/** Shows [drawable], and hides the view while there is none. */
fun ImageView.setDrawable(drawable: Drawable?) {
    setImageDrawable(drawable)
    isVisible = drawable != null
}

fun ImageView.setImageDrawableSafe(drawable: Drawable?) = setDrawable(drawable)

/** Shows the view only while [text] has something in it. */
fun View.updateVisibility(text: CharSequence?) {
    isVisible = !text.isNullOrEmpty()
}

fun View.setVisible(visible: Boolean) {
    isVisible = visible
}

fun View.visible(visible: Boolean) = setVisible(visible)

fun View.setPaddingTop(padding: Int) = setPadding(paddingLeft, padding, paddingRight, paddingBottom)

fun View.setPaddingLeft(padding: Int) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

fun View.setPaddingRight(padding: Int) = setPadding(paddingLeft, paddingTop, padding, paddingBottom)

fun View.setVerticalPadding(padding: Int) = setPadding(paddingLeft, padding, paddingRight, padding)

fun View.setHorizontalPadding(padding: Int) = setPadding(padding, paddingTop, padding, paddingBottom)

fun View.setEndPadding(padding: Int) =
    setPaddingRelative(ViewCompat.getPaddingStart(this), paddingTop, padding, paddingBottom)

fun View.setMarginStart(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = margin
        layoutParams = it
    }
}

/** Marks the view as a heading for accessibility, read out as [description]. */
fun View.setHeaderDescription(description: CharSequence?) {
    ViewCompat.setAccessibilityHeading(this, true)
    contentDescription = description
}

/** Calls [afterChanged] with the text after each change. */
fun TextView.addTextWatcher(afterChanged: (Editable) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) = afterChanged(s)
    }
    addTextChangedListener(watcher)
    return watcher
}

/** Takes the line breaks out of a single-line field's text. */
fun Editable.removeEnters(editText: EditText) {
    if (editText.maxLines == 1 || editText.inputType and android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE == 0) {
        var i = indexOf('\n')
        while (i >= 0) {
            delete(i, i + 1)
            i = indexOf('\n')
        }
    }
}

/** Cuts the text down to the field's length limit (its InputFilter.LengthFilter), if it has one. */
fun Editable.limitLengthTo(editText: EditText) {
    val max = editText.filters.filterIsInstance<InputFilter.LengthFilter>().minOfOrNull { it.max } ?: return
    if (length > max) delete(max, length)
}

fun Context.inputMethodManager(): InputMethodManager =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/** Fails unless called on the main thread. */
fun checkUiThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
}

fun <T> arrayToList(items: Array<T>): List<T> = items.toList()

/** The icon at the end of the text. */
var TextView.drawable: Drawable?
    get() = compoundDrawablesRelative[2]
    @JvmName("assignDrawable") set(value) = setRightDrawable(value)
