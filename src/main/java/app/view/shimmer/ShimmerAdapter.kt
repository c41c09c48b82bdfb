/*
 * Shows a fixed number of placeholder rows in a shared BinderAdapter while loading, and none
 * otherwise. setLoading flips the flag and inserts or removes three rows at the start of this
 * binder's range. getItemCount reads the same flag, so the two stay in step.
 */
package app.view.shimmer

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import viewutil.checkUiThread

class ShimmerAdapter<VH>(adapter: BinderAdapter, private val builder: (Context) -> VH):
        DataBinder<VH>(adapter) where VH: RecyclerView.ViewHolder, VH: LoadingItem {

    private var loading = false
    private val shimmerCount = 3

    fun setLoading(loadingNew: Boolean) {
        // Adapter changes must happen on the UI thread.
        checkUiThread()
        this.loading = loadingNew
        if (loadingNew) {
            this.adapter.insertRange(this, 0, shimmerCount)
        } else {
            this.adapter.removeRange(this, 0, shimmerCount)
        }
    }

    override fun getItemCount() = if (loading) shimmerCount else 0

    override fun createViewHolder(parent: ViewGroup): VH {
        return builder(parent.context)
    }

    override fun bindViewHolder(holder: VH, position: Int) {
        // Rows bound while loading animate; a rebind after loading ends stops the animation.
        if (loading) {
            (holder as ShimmerViewHolder).shimmer.startShimmer()
        } else {
            (holder as ShimmerViewHolder).shimmer.stopShimmer()
        }
    }
}
