/*
 * Tells a GridLayoutManager how many spans each position takes, so SectionedAdapter header and
 * footer rows fill the whole row while data rows take one span.
 */
package app.ui.sections;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Section lookup is used to allow span of section headers and footers to fill whole row
 */
public class SectionSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final SectionedAdapter adapter;

    public SectionSpanLookup(SectionedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        if (!adapter.isHeaderPosition(position) && !adapter.isFooterPosition(position)) {
            return 1;
        }

        // Uses the manager the adapter caches in onAttachedToRecyclerView; with 3 spans a header
        // returns 3, while a null or other manager falls through to 1.
        RecyclerView.LayoutManager lm = adapter.layoutManager;
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }
}
