package app.googlepay

import android.os.Bundle
import app.bank.pay.ActivitySessionContext
import app.googlepay.model.GPayTokenReference
import app.googlepay.model.PaymentCard
import app.googlepay.provision.ProvisionListener
import app.googlepay.tokenize.TokenizeListener
import com.core.activity.result.ActivityResultRegistry

/**
 * Google Pay as one activity uses it: adds the bank's cards to it and keeps the activity's
 * Google Pay requests across recreation.
 */
interface GooglePayManager : ActivitySessionContext {

    fun checkAvailable(): Boolean

    override fun addListener(listener: GooglePayListener)

    override fun removeListener(listener: GooglePayListener)

    fun addTokenizeListener(listener: TokenizeListener)

    fun removeTokenizeListener(listener: TokenizeListener)

    /** Makes Google Pay the device's default contactless payment service, asking the user. */
    fun ensureDefaultService()

    /** Registers the activity-result handlers of its requests on the host's [registry]. */
    fun register(registry: ActivityResultRegistry)

    fun saveState(outState: Bundle)

    fun restoreState(savedInstanceState: Bundle)

    /** Tells [listener] which of [card]'s tokens the device's wallet holds. */
    fun provisionCard(card: PaymentCard, tokenReferences: List<GPayTokenReference>, listener: ProvisionListener)

    /** Starts adding [card] to Google Pay. */
    fun requestTokenization(card: PaymentCard): TokenizeAction

    override fun start() = ensureDefaultService()

    override fun isAvailable() = checkAvailable()

    override fun loadTokens(card: PaymentCard, tokenReferences: List<GPayTokenReference>, listener: ProvisionListener) =
        provisionCard(card, tokenReferences, listener)

    override fun getCardOperation(card: PaymentCard) = requestTokenization(card)

    override fun addCardListener(listener: TokenizeListener) = addTokenizeListener(listener)

    override fun removeCardListener(listener: TokenizeListener) = removeTokenizeListener(listener)
}
