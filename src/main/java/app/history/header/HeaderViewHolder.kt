package app.history.header

import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Holder for header rows, which StickyHeaderDecoration2 treats as pinnable.
 */
class HeaderViewHolder(val view: ShimmerFrameLayout) : RecyclerView.ViewHolder(view)
