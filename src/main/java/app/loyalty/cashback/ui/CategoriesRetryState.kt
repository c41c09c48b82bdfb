/*
 * Two retry states: Idle with no data, or Available carrying a title.
 */
package app.loyalty.cashback.ui

sealed class CategoriesRetryState {

    object Idle : CategoriesRetryState()

    data class Available(
        val title: String
    ) : CategoriesRetryState()
}
