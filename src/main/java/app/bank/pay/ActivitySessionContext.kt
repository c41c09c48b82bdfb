package app.bank.pay

import app.googlepay.GooglePayListener
import app.googlepay.TokenizeAction
import app.googlepay.model.GPayTokenReference
import app.googlepay.model.PaymentCard
import app.googlepay.provision.ProvisionListener
import app.googlepay.tokenize.TokenizeListener
import com.android.support.NoNfcServiceAvailableException

/** Google Pay as the card screens use it. */
interface ActivitySessionContext {

    /** Makes Google Pay the device's default contactless payment service. */
    @Throws(NoNfcServiceAvailableException::class)
    fun start()

    fun isAvailable(): Boolean

    /** Tells [listener] which of the card's tokens the device's wallet holds. */
    fun loadTokens(card: PaymentCard, tokenReferences: List<GPayTokenReference>, listener: ProvisionListener)

    /** Starts adding [card] to Google Pay. */
    fun getCardOperation(card: PaymentCard): TokenizeAction

    fun addCardListener(listener: TokenizeListener)

    fun removeCardListener(listener: TokenizeListener)

    fun addListener(listener: GooglePayListener)

    fun removeListener(listener: GooglePayListener)
}
