/*
 * The footer is either empty or available with a link that may be null.
 */
package app.loyalty.cashback.ui

// States
sealed class FooterState {

    object EmptyFooterState : FooterState()
    data class Available(val link: String?) : FooterState()
}
