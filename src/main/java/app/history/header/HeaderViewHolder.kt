package app.history.header

import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Holder for header rows, which HistoryStickyHeaderDecoration treats as pinnable.
 */
class HeaderViewHolder(val view: ShimmerFrameLayout) : RecyclerView.ViewHolder(view)
