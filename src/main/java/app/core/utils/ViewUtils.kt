package app.core.utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderUpdateCallback
import app.common.binder.DataBinder
import java.math.BigDecimal

/** Helpers of the lists that show data rows. */
object ViewUtils {

    /** No amount: none at all, or zero. */
    fun isEmpty(amount: BigDecimal?): Boolean = amount == null || amount.signum() == 0

    /** The differences between two lists whose rows are compared as values. */
    fun <T> diff(old: List<T>, new: List<T>): DiffUtil.Callback = object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
    }

    /** Hands the differences to the binder's part of its adapter. */
    fun <VH : RecyclerView.ViewHolder> dispatchUpdates(result: DiffUtil.DiffResult, binder: DataBinder<VH>) =
        result.dispatchUpdatesTo(BinderUpdateCallback(binder))
}
