package app.banking.client.core.utils.shimmer

import com.facebook.shimmer.Shimmer

/** The shimmer looks of the loading placeholders. */
object ShimmerStyle {
    /** A shimmer that fades its highlight in and out. */
    class AlphaBuilder : Shimmer.AlphaHighlightBuilder()
}
