/*
 * The states of the limit display: default, empty, or an error that carries a title to show.
 */
package app.deposit.replenish

sealed class LimitState {
    object LimitStateDefault : LimitState()
    object LimitStateEmpty : LimitState()
    data class Error(val title: String) : LimitState()
}
