package core.util.common.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.AttrRes
import ui.kit.resources.util.resolveColorAttr

/** Appends [text] with [spans] over it, then a line break. */
fun SpannableStringBuilder.appendLine(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return append('\n')
}

/** The colour the theme gives [attr]. */
fun Context.resolveColorByAttr(@AttrRes attr: Int): Int = resolveColorAttr(attr)
