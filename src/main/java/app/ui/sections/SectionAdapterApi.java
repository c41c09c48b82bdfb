package app.ui.sections;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Section adapter api
 *
 * @param <VH> View holder that is used by the adapter
 */
public interface SectionAdapterApi<VH extends RecyclerView.ViewHolder> {

    /**
     * Create view holder
     *
     * @param parent   recycler view
     * @param viewType view type constant
     * @return Holder for view
     */
    VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Bind view holder
     *
     * @param holder   view holder
     * @param position position of holder
     */
    void onBindViewHolder(@NonNull VH holder, int position);

    /**
     * Get item view type
     *
     * @param position position of data element
     * @return type representing adapter position
     */
    int getItemViewType(int position);
}
