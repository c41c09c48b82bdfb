/*
 * Fetches a card's opaque payment data from the remote API and turns it into an OpcPayload. The
 * card type is sent as a label produced by CardTypeMapper.
 */
package googlepay.card

import android.util.Base64
import app.googlepay.api.GooglePayApi
import app.googlepay.tokenize.CardOpcProvider
import app.googlepay.model.OpcPayload
import app.googlepay.model.OpcStatus
import app.googlepay.model.PaymentCard
import ru.teltarel.googlepay.action.tokenize.CardOpcException

internal class RemoteOpcProvider(private val remoteService: GooglePayApi) : CardOpcProvider {

    override suspend fun provideOpc(card: PaymentCard, requestId: String, deviceName: String): OpcPayload {

        val opcResponse = remoteService.fetchCardData(card.id,
                CardTypeMapper.toLabel(card.paymentSystem), requestId, deviceName)
        // A null data field ends in CardOpcException instead of a null payload.
        return opcResponse.data?.let {

            // The opaque card arrives as Base64 text and is decoded to bytes here.
            val opc = Base64.decode(it.opaquePaymentCard, Base64.DEFAULT)
            // If there is no user address, the payload gets a null status.
            val address = it.userAddress?.let {
                OpcStatus(it.address1,
                        it.address2,
                        it.countryCode,
                        it.locality,
                        it.administrativeArea,
                        it.postalCode,
                        it.name,
                        it.phoneNumber)
            }
            // Missing last digits become an empty string.
            OpcPayload(card, opc, it.cardLastDigits.orEmpty(), it.displayName, address)
        } ?: throw CardOpcException("Receive empty opc response")
    }
}
