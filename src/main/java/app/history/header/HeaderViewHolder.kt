package app.history.header

import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.android.utils.shimmer.ShimmerFrameLayout

/**
 * Holder for header rows, which StickyHeaderDecoration2 treats as pinnable.
 */
class HeaderViewHolder(val view: ShimmerFrameLayout) : RecyclerView.ViewHolder(view)
