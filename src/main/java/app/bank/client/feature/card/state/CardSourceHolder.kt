package app.bank.client.feature.card.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.googlepay.model.PaymentCard
import app.googlepay.tokenize.TokenizeError
import app.googlepay.tokenize.TokenizeListener

/** Where a card's way into Google Pay stands, for the screen that started it. */
open class CardSourceHolder {

    private val status = MutableLiveData(Status.IDLE)

    fun status(): LiveData<Status> = status

    fun notifyError(status: Status) = this.status.postValue(status)

    fun notifyStatus(status: Status) = this.status.postValue(status)

    /** Follows a card's tokenization for its [owner]. */
    interface Listener : TokenizeListener {
        val owner: CardSourceHolder

        /** Google Pay added [card]; [tokenId] is its new token. */
        fun onResult(card: PaymentCard, tokenId: String)

        fun onError(error: TokenizeError, t: Throwable?)
    }
}

enum class Status { IDLE, LOADING, SUCCESS, CANCELLED, ERROR }
