/*
 * Inputs for one opc request: the card plus device and wallet ids.
 */
package app.googlepay.tokenize

import app.googlepay.model.PaymentCard

data class RequestPayload(
        val card: PaymentCard,
        val deviceId: String,
        val walletId: String
)
