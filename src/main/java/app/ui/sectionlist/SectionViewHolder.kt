package app.ui.sectionlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewutil.inflateDetached

/**
 * Base ViewHolder to use with [SectionAdapter]
 */
abstract class SectionViewHolder<in T>(parent: ViewGroup, layoutId: Int)
    : RecyclerView.ViewHolder(parent.inflateDetached(layoutId)) {

    /**
     * Bind data
     * @param position absolute recycler view position
     */
    abstract fun bind(item: T, position: Int)
}
