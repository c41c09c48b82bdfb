package bank.mobile.client.core.features.payments.cards.data.mapper

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.ui.util.formatAmount
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import java.math.BigDecimal

/** Helpers the payment card rows are built with (sizes, list diffs, amounts). */
object PaymentCardMapper {

    /** Gives [button] the size in pixels (or MATCH_PARENT / WRAP_CONTENT). */
    @JvmStatic
    fun setButtonSize(button: ActionButton, width: Int, height: Int) {
        button.layoutParams = (button.layoutParams ?: android.view.ViewGroup.LayoutParams(width, height)).apply {
            this.width = width
            this.height = height
        }
    }

    /** A diff of two lists whose items are the same when [areItemsEqual] says so and unchanged when equal. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createDiffCallback(oldList: Any, newList: Any, areItemsEqual: Any, flags: Int): DiffUtil.Callback =
        ListDiff(oldList as List<Any?>, newList as List<Any?>, areItemsEqual as (Any?, Any?) -> Boolean)

    /** A diff of two lists whose items are compared by equality. */
    @JvmStatic
    fun createListDiffCallback(oldList: List<Any?>, newList: List<Any?>): DiffUtil.Callback =
        ListDiff(oldList, newList) { a, b -> a == b }

    /** The typeface that [context]'s theme gives text. */
    @JvmStatic
    fun applyTypeface(context: Context): Typeface = TextView(context).typeface

    @JvmStatic
    fun formatAmount(amount: BigDecimal): String = formatAmount(amount, null)

    private class ListDiff(
        val old: List<Any?>,
        val new: List<Any?>,
        val same: (Any?, Any?) -> Boolean
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = same(old[oldItemPosition], new[newItemPosition])
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
    }
}
