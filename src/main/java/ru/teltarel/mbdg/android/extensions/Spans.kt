package ru.teltarel.mbdg.android.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import viewutil.appendSpan as appendSpanned

/** Appends [text] with [span] over it. */
fun SpannableStringBuilder.appendSpan(text: CharSequence, span: Any): SpannableStringBuilder = appendSpanned(text, span)

/** Appends [text] with each of [spans] over it. */
fun SpannableStringBuilder.appendSpans(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
}
