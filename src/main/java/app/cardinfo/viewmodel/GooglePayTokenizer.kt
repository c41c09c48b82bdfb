package app.cardinfo.viewmodel

import app.finance.model.Card
import app.googlepay.api.GooglePayApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/** Told when the card's actions are to be shown. */
interface ActionsListener {
    fun onAction()
}

/**
 * The card page's Google Pay check of [cardData]: asks the bank for the card's Google Pay tokens,
 * then has the card's actions shown, also when the bank fails.
 */
class GooglePayTokenizer(
    val cardData: Card,
    private val api: GooglePayApi,
    private val listener: ActionsListener
) {
    fun start() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Timber.d("Card %s has %d Google Pay tokens", cardData.id, api.fetchTokenReferences(cardData.id).data.orEmpty().size)
            } catch (e: Exception) {
                Timber.e(e)
            }
            listener.onAction()
        }
    }
}
