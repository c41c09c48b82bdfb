package app.bank.client.core.utils.shimmer

/** The shimmer effect's settings, built as a fading highlight. */
object Shimmer {
    class Builder : com.facebook.shimmer.Shimmer.AlphaHighlightBuilder()
}
