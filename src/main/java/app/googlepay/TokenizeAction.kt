package app.googlepay

/** A card's way into Google Pay while it is under way: it can be called off. */
interface TokenizeAction {
    fun cancel()
}
