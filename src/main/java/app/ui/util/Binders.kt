package app.ui.util

import android.graphics.Color
import android.os.Looper
import androidx.recyclerview.widget.DiffUtil
import app.common.binder.BinderUpdateCallback
import app.common.binder.DataBinder

/** Throws unless called on the main thread (binders change their adapter only there). */
fun assertMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }

/** A diff of two lists whose items are compared by equality. */
fun <T> diff(old: List<T>, new: List<T>): DiffUtil.Callback = object : DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
}

/** Hands the diff's changes to the binder's section of its adapter. */
fun DiffUtil.DiffResult.dispatchUpdates(binder: DataBinder<*>) = dispatchUpdatesTo(BinderUpdateCallback(binder))

/** True for a colour light enough to want dark content over it. */
fun Int.isLightColor(): Boolean =
    (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255 > 0.5
