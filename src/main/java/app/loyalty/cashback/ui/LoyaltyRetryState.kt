/*
 * Retry state for the cashback screen: Idle, or Available with a title.
 */
package app.loyalty.cashback.ui

sealed class LoyaltyRetryState {

    object Idle : LoyaltyRetryState()

    data class Available(
        val title: String
    ) : LoyaltyRetryState()
}
