package common.foundation.core.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.AttrRes
import ui.kit.resources.util.resolveColorAttr

/** Appends [text] to [builder] as a link that [span] handles. */
fun appendLink(builder: SpannableStringBuilder, text: CharSequence, span: ClickableSpan): SpannableStringBuilder =
    builder.append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

/** Shows the view, or takes it out of the layout. */
fun View.changeVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The colour the theme gives [attr]. */
fun Context.getColorAttr(@AttrRes attr: Int): Int = resolveColorAttr(attr)
