package app.ui.sections;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import chat.presentation.holders.RegisteredHolder;
import chat.presentation.messages.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base section adapter. Header views are shown before the data items, footer views after them.
 *
 * @param <Entity> type that is used in adapter
 * @param <VH>     view holder
 */
public abstract class SectionedAdapter<Entity, VH extends RecyclerView.ViewHolder & ItemBinder<Entity>>
        extends BaseItemAdapter<Entity, VH> {

    /**
     * View type of header rows
     */
    private static final int HEADER = 7898;

    /**
     * View type of footer rows
     */
    private static final int FOOTER = 7899;

    @SuppressWarnings("PMD.LooseCoupling")
    public List<View> headers = new ArrayList<>();

    @SuppressWarnings("PMD.LooseCoupling")
    public List<View> footers = new ArrayList<>();

    /**
     * Layout manager to check which layout manager lookup should be used
     */
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Headers and footers get an empty full-width FrameLayout; the real view is attached at bind
     * time, so one holder can show any header or footer.
     */
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER || viewType == FOOTER) {
            // Create custom holder
            Context context = parent.getContext();
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            //noinspection unchecked
            return (VH) new FrameHolder(frame);
        }

        // Data rows only work when this adapter is a MessageAdapter; any other subclass fails here
        // with ClassCastException.
        MessageAdapter adapter = (MessageAdapter) this;
        ItemViewHolder holder;
        // Data view types must be 0 to 9 and must never equal HEADER or FOOTER; any other value
        // throws.
        switch (viewType) {
            case 0:
                holder = adapter.new ViewType0Holder(parent);
                break;
            case 1:
                holder = adapter.new ViewType1Holder(parent);
                break;
            case 2:
                holder = adapter.new ViewType2Holder(parent);
                break;
            case 3:
                holder = adapter.new ViewType3Holder(parent);
                break;
            case 4:
                holder = adapter.new ViewType4Holder(parent);
                break;
            case 5:
                holder = adapter.new ViewType5Holder(parent);
                break;
            case 6:
                holder = adapter.new ViewType6Holder(parent);
                break;
            case 7:
                holder = adapter.new ViewType7Holder(parent);
                break;
            case 8:
                holder = adapter.new ViewType8Holder(parent);
                break;
            case 9:
                holder = adapter.new ViewType9Holder(parent);
                break;
            default:
                throw new IllegalStateException("Unsupported view type: " + viewType);
        }
        // Holders that implement RegisteredHolder are registered once, when created, not on each
        // bind.
        if (holder instanceof RegisteredHolder) {
            adapter.holderRegistry.register((RegisteredHolder) holder);
        }
        //noinspection unchecked
        return (VH) holder;
    }

    /**
     * Get amount of headers the adapter has
     *
     * @return header count
     */
    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * Get amount of footers the adapter has
     *
     * @return footer count
     */
    public int getFooterCount() {
        return footers.size();
    }

    @SuppressWarnings("WeakerAccess")
    public int getDataCount() {
        return items.size();
    }

    /**
     * Check whether adapter data is empty or not. This depends on item count and header/footer count.
     *
     * @return true if the adapter has no data items besides headers and footers
     */
    public boolean isDataEmpty() {
        // Header and footer counts cancel out, so this is true exactly when getDataCount() is 0.
        int headerCount = getHeaderCount();
        int itemCount = headerCount + getDataCount() + getFooterCount();
        return itemCount == headerCount + getFooterCount();
    }

    /**
     * Get content view type instead of {@link #getItemViewType(int)} if you want to show additional headers or footers
     *
     * @param position position of element
     * @return data view type depending on data type at position
     */
    public int getDataViewType(int position) {
        // Receives the adapter position with headers included; subtract getHeaderCount() before
        // indexing items.
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The header check comes first, so with no data items, positions below the header count
        // are headers and the rest are footers.
        if (isHeaderPosition(position)) {
            return HEADER;
        }
        if (isFooterPosition(position)) {
            return FOOTER;
        }
        return getDataViewType(position);
    }

    @SuppressWarnings("WeakerAccess")
    public final boolean isFooterPosition(int position) {
        // With 2 headers, 5 items and 1 footer, positions 0-1 are headers, 2-6 are data and 7 is
        // the footer.
        return footers.size() > 0 && position >= getDataCount() + getHeaderCount();
    }

    @SuppressWarnings("WeakerAccess")
    public final boolean isHeaderPosition(int position) {
        return position < headers.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // The FrameHolder casts hold because getItemViewType gives HEADER or FOOTER for these same
        // positions.
        if (isHeaderPosition(position)) {
            View view = headers.get(position);
            attachViewToHolder((FrameHolder) holder, view);
        } else if (isFooterPosition(position)) {
            // With the layout above, position 7 gives footer index 7 - 5 - 2 = 0.
            View view = footers.get(position - getDataCount() - getHeaderCount());
            attachViewToHolder((FrameHolder) holder, view);
        } else {
            ((ItemBinder) holder).bind(getItem(position - getHeaderCount()));
        }
    }

    /**
     * Attach view to holder. In {@link StaggeredGridLayoutManager} the holder spans the full row.
     *
     * @param holder Holder to attach
     * @param view   View to attach
     */
    public final void attachViewToHolder(FrameHolder holder, View view) {
        // Staggered grids have no span lookup, so full width is set on the holder's layout params
        // instead.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params;
            params = new StaggeredGridLayoutManager.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.setFullSpan(true); // header is FullSpan
            holder.itemView.setLayoutParams(params);
        }

        // A view can have only one parent, so a header still held by another holder is detached
        // first, or addView would throw. The holder's previous view is then cleared.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewGroup) holder.itemView).removeAllViews();
        ((ViewGroup) holder.itemView).addView(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only the first layout manager seen is cached and given the span lookup; a later change
        // of layout manager is not picked up here.
        if (layoutManager == null) {
            // need to cache layout manager for later use
            layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) layoutManager;
                grid.setSpanSizeLookup(new SectionSpanLookup(SectionedAdapter.this));
            }
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGrid = (StaggeredGridLayoutManager) layoutManager;
                staggeredGrid.n(2);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    @Override
    public int getDataPosition(int adapterPosition) {
        // Header positions give negative results, e.g. position 0 with 2 headers gives -2.
        return adapterPosition - getHeaderCount();
    }

    protected static class FrameHolder extends RecyclerView.ViewHolder {

        public FrameHolder(View itemView) {
            super(itemView);
        }
    }
}
