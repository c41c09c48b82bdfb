package common.android.ui.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.AttrRes
import core.ui.view.utils.attrColor

/** Appends [text] with [span] over it. */
fun SpannableStringBuilder.appendClickableSpan(text: CharSequence, span: Any): SpannableStringBuilder =
    append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

/** [value] dp in pixels. */
fun Context.dp(value: Int): Float = value * resources.displayMetrics.density

fun Context.getThemeColor(@AttrRes attr: Int): Int = attrColor(attr)
