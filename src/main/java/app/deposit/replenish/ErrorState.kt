/*
 * error display states: none, an error with optional message, or dismissed.
 */
package app.deposit.replenish

sealed class ErrorState {
    object Empty: ErrorState()
    data class Error(val message: CharSequence?): ErrorState()
    object Dismissed: ErrorState()
}
