package app.exchange.commission.model

/** The currency of the side the exchange's amount is typed on, once its account is chosen. */
sealed class ResolvedSide {
    class Found(val currency: String) : ResolvedSide()
    object None : ResolvedSide()
}
