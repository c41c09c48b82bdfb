/*
 * Row holder whose whole item view is a shimmer layout, marked as LoadingItem.
 */
package app.view.shimmer

import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

open class ShimmerViewHolder(val shimmer: ShimmerFrameLayout) :
        RecyclerView.ViewHolder(shimmer), LoadingItem {
}
