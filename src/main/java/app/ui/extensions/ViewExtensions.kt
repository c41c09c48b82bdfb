package app.ui.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

/** [value] density-independent pixels in pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Appends [text] marked with [span]. */
fun SpannableStringBuilder.appendSpanned(text: CharSequence, span: Any): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
