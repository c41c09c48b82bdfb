package app.ui.sections;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base item adapter is used for {@link SectionedAdapter}. Override appropriate methods to provide proper view holders
 * for selected data type.
 *
 * @param <Entity> Type in adapter
 * @see ItemViewHolder
 */
public abstract class BaseItemAdapter<Entity, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements DataPositionMapper<Entity>, SectionAdapterApi<VH> {

    public List<Entity> items = new ArrayList<>();

    /**
     * Copies entries into items. Passing items itself empties the list, and null throws
     * NullPointerException. Every row is then rebound.
     */
    public void setItems(List<Entity> entries) {
        items.clear();
        items.addAll(entries);

        notifyDataSetChanged();
    }

    public Entity getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
