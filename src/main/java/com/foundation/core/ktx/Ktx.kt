package com.foundation.core.ktx

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

fun Boolean?.orFalse(): Boolean = this ?: false

/** Appends [text] under [span]. */
fun appendSpanned(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder =
    builder.append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
