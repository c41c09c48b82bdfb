package app.cardinfo.viewmodel

import app.bank.wallet.GooglePayWallet
import app.bank.wallet.tokenize.callback.TokenizeCallback
import app.finance.model.Card
import app.googlepay.api.GooglePayApi
import app.googlepay.model.GPayTokenReference
import app.googlepay.model.PaymentCard
import app.googlepay.provision.ProvisionListener
import app.googlepay.tokenize.TokenizeError
import googlepay.card.CardTypeMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/** Told when the card's actions are to be shown. */
interface ActionsListener {
    fun onAction()
}

/**
 * The card page's Google Pay check of [cardData]: asks the bank for the card's Google Pay tokens and
 * the device's wallet which of them it holds, and tells [callback] (the token, or null for none).
 * When the bank fails, the card's actions are shown without an offer.
 */
class GooglePayTokenizer(
    val cardData: Card,
    private val api: GooglePayApi,
    private val listener: ActionsListener,
    private val wallet: GooglePayWallet,
    private val callback: TokenizeCallback,
) {
    fun start() {
        CoroutineScope(Dispatchers.Main).launch {
            val references = try {
                api.fetchTokenReferences(cardData.id).data.orEmpty().mapNotNull { it.tokenReference }.map(::GPayTokenReference)
            } catch (e: Exception) {
                Timber.e(e)
                listener.onAction()
                return@launch
            }
            val card = PaymentCard(cardData.id, CardTypeMapper.convert(cardData.paymentSystem.value))
            wallet.loadTokens(card, references, object : ProvisionListener {
                override fun onResult(token: GPayTokenReference?) = callback.onSuccess(token)

                override fun onError(error: Throwable) = callback.onError(TokenizeError.WALLET_ERROR)
            })
        }
    }
}
