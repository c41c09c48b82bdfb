/*
 * The stages a transfer passes through on screen. The ViewModel sets Ready, Sending or Hidden from
 * transfer responses and errors.
 */
package app.deposit.replenish

sealed class TransferState {
    object TransferStateReady : TransferState()
    object TransferStateIdle : TransferState()
    object TransferStateHidden : TransferState()
    object TransferStateSuccess : TransferState()
    object TransferStateSending : TransferState()
}
