package app.mobile.client.core.modules.payments.card.view.format

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.mobile.client.core.modules.products.cards.info.ListItem
import viewutil.resolveColor

/** Writes a card's lines into a text view. */
object PaymentCardMapper {

    /** Appends [segment] to [text] in its colour; with [newLine] it starts on its own line. A null segment adds nothing. */
    fun appendSegment(text: SpannableStringBuilder, context: Context, segment: ListItem?, newLine: Boolean) {
        segment ?: return
        if (newLine && text.isNotEmpty()) text.append('\n')
        val start = text.length
        text.append(segment.text)
        segment.colorAttr?.let {
            text.setSpan(ForegroundColorSpan(context.resolveColor(it)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** Puts [icon] before the text of [view]; null takes it away. */
    fun setIcon(view: TextView, icon: Drawable?) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }
}
