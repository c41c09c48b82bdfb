package lib.text.span.builder

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends [text] marked with [span]. */
fun SpannableStringBuilder.append(text: CharSequence, span: Any): SpannableStringBuilder =
    append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
