package app.ui.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import viewutil.ViewUtilsKt;

/**
 * Item view holder whose view is inflated from a layout resource
 */
public abstract class ItemViewHolder<Entity> extends RecyclerView.ViewHolder implements ItemBinder<Entity> {

    /**
     * viewId is a layout resource; the item view comes from inflateDetached with the given parent.
     */
    public ItemViewHolder(ViewGroup parent, int viewId) {
        super(ViewUtilsKt.inflateDetached(parent, viewId));
    }
}
