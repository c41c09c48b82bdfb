package app.googlepay.tokenize

import app.googlepay.model.OpcPayload
import app.googlepay.model.PaymentCard

/**
 * Gives the opaque payment card (OPC) that Google Pay needs to add a card, for the wallet
 * [requestId] on the device [deviceName]. tokenizeCoroutine casts this to RemoteOpcProvider, so
 * any other implementation fails there.
 */
interface CardOpcProvider {
    suspend fun provideOpc(card: PaymentCard, requestId: String, deviceName: String): OpcPayload
}
