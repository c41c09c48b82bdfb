/*
 * Three states an issue send moves through: idle, sending, sent.
 */
package app.claims.freeform

sealed class IssueSendState {
    object Idle : IssueSendState()
    object Sending : IssueSendState()
    object Sent : IssueSendState()
}
