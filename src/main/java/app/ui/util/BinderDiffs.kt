package app.ui.util

import android.os.Looper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.common.binder.DataBinder

/** Throws unless called on the main thread, where a binder may change its adapter. */
fun assertMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }

/** DiffUtil's view of a list's change from [old] to [new]: items compare by equality. */
fun <T> diff(old: List<T>, new: List<T>): DiffUtil.Callback = viewutil.diff(old, new)

/** The change of a section of at most one item, from [old] to [new]; null is no item. */
fun <T> diff(old: T?, new: T?): DiffUtil.Callback = diff(listOfNotNull(old), listOfNotNull(new))

/** Hands the diff's changes to the binder's adapter, at the binder's positions there. */
fun DiffUtil.DiffResult.dispatchUpdates(binder: DataBinder<*>) = dispatchUpdatesTo(object : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) = binder.adapter.insertRange(binder, position, count)
    override fun onRemoved(position: Int, count: Int) = binder.adapter.removeRange(binder, position, count)
    override fun onMoved(fromPosition: Int, toPosition: Int) = binder.adapter.notifyBinderMoved(binder, fromPosition, toPosition)
    override fun onChanged(position: Int, count: Int, payload: Any?) = binder.adapter.changeRangeWithPayload(binder, position, count, payload)
})

fun dispatchUpdatesTo(result: DiffUtil.DiffResult, binder: DataBinder<*>) = result.dispatchUpdates(binder)

/** [dispatchUpdates], as the loyalty binders call it. */
fun DiffUtil.DiffResult.dispatchTo(binder: DataBinder<*>) = dispatchUpdates(binder)

/** Fails unless called on the main thread, where binders change their data. */
fun checkMainThread() = assertMainThread()
