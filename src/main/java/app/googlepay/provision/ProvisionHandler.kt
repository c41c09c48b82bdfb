package app.googlepay.provision

import app.googlepay.GooglePayListener
import app.googlepay.mapping.ErrorCodeConverter
import app.googlepay.model.GPayTokenReference
import app.googlepay.model.PaymentCard
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPayClient

/**
 * Finds which of a card's tokens (as the bank knows them) the device's Google Pay wallet holds.
 */
internal class ProvisionHandler(
    private val client: TapAndPayClient,
    private val stateListener: GooglePayListener
) {

    fun provision(card: PaymentCard, tokenReferences: List<GPayTokenReference>, listener: ProvisionListener) {
        client.listTokens().addOnCompleteListener { result ->
            if (result.isSuccessful) {
                val walletTokens = result.result.orEmpty().map { it.issuerTokenId }.toSet()
                timber.log.Timber.v("Card '%s': %d tokens in the wallet", card.id, walletTokens.size)
                listener.onResult(tokenReferences.firstOrNull { it.id in walletTokens })
            } else {
                val exception = result.exception ?: IllegalStateException("Unable to list Google Pay tokens")
                (exception as? ApiException)?.let { ErrorCodeConverter.errorForCode(it.statusCode) }
                    ?.let { stateListener.onError(it) }
                listener.onError(exception)
            }
        }
    }
}
