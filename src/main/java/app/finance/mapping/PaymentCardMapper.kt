package app.finance.mapping

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.common.binder.BinderUpdateCallback
import app.common.binder.DataBinder
import app.finance.products.ui.items.ItemStyle
import app.finance.products.ui.items.ListItem
import ru.teltarel.android.beta.R

/** Helpers the product list binders run their updates with. */
object PaymentCardMapper {

    /** Hands the diff's changes to the binder's section of its adapter. */
    fun DiffUtil.DiffResult.dispatchUpdates(binder: DataBinder<*>) = dispatchUpdatesTo(BinderUpdateCallback(binder))

    /**
     * Readies the binder for new rows. The rows' diff is worked out at once on the main thread, so nothing is
     * held back here.
     */
    fun DataBinder<*>.beginUpdate() = Unit

    /** A kit view of the layout, not yet attached to a parent. */
    fun Context.inflateLayout(@LayoutRes layout: Int): View = View.inflate(this, layout, null)

    /** Appends the row text in the colour of its role, light on a dark row; nothing for no text. */
    fun SpannableStringBuilder.appendStyled(context: Context, item: ListItem?, isDark: Boolean) {
        item ?: return
        val color = when (item.style) {
            ItemStyle.ALARM -> R.color.products_text_alarm
            ItemStyle.READ, ItemStyle.HINTS -> if (isDark) R.color.products_text_on_dark_secondary else R.color.products_text_secondary
            else -> if (isDark) R.color.products_text_on_dark else R.color.products_text_primary
        }
        val start = length
        append(item.text)
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
