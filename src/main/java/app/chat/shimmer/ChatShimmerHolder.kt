/*
 * Chat-screen shimmer holder that adds nothing to ShimmerViewHolder.
 */
package app.chat.shimmer

import app.view.shimmer.ShimmerViewHolder
import com.facebook.shimmer.ShimmerFrameLayout

class ChatShimmerHolder(
    shimmer: ShimmerFrameLayout
) : ShimmerViewHolder(shimmer)
