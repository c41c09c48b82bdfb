package app.config.googlepay.support

import googlepay.card.CardTokenizerImpl
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bank.client.feature.card.state.CardSourceHolder
import app.bank.client.feature.card.state.Status
import app.bank.pay.ActivitySessionContext
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.googlepay.ErrorCode
import app.googlepay.GooglePayListener
import app.googlepay.TokenizeAction
import app.googlepay.model.PaymentCard
import app.googlepay.tokenize.TokenizeError

/**
 * The Google Pay sheet's model: adds the card to Google Pay through the app's wallet and follows
 * it until Google Pay answers; the sheet closes when Google Pay can no longer be used.
 */
class BetweenMyAccountsViewModel internal constructor(
    private val card: PaymentCard,
    private val wallet: ActivitySessionContext,
    private val audit: CardTokenizerImpl? = null
) : BaseViewModel(), CardSourceHolder.Listener, GooglePayListener, FragmentAware<FragmentActivity> {

    override val owner = CardSourceHolder()

    private val sheetState = MutableLiveData(SheetState())
    private val cardState = MutableLiveData(ScanCardViewModel())
    private var operation: TokenizeAction? = null
    private var auditId: String? = null

    fun sheetState(): LiveData<SheetState> = sheetState

    fun cardState(): LiveData<ScanCardViewModel> = cardState

    /** Starts adding the card; the wallet's listeners tell how it goes. */
    fun addToGooglePay() {
        if (operation != null) return
        sheetState.value = SheetState(CardSource.Loading)
        auditId = audit?.createToken(card.id)
        operation = wallet.getCardOperation(card)
    }

    /** The sheet is gone: a card still on its way is called off. */
    fun onDialogDismissed() {
        operation?.cancel()
        operation = null
    }

    override fun attach(context: FragmentActivity) {
        (wallet as? FragmentAware<FragmentActivity>)?.attach(context)
        wallet.addCardListener(this)
        wallet.addListener(this)
    }

    override fun onCleared() {
        wallet.removeCardListener(this)
        wallet.removeListener(this)
        super.onCleared()
    }

    override fun tokenizeStarted() = show(CardSource.Loading)

    override fun tokenizeFinished() = Unit

    override fun tokenizeError(error: TokenizeError, t: Throwable?) = onError(error, t)

    override fun onResult(card: PaymentCard, tokenId: String) {
        operation = null
        auditId?.let { audit?.tokenizeWithReference(it, tokenId) }
        owner.notifyStatus(Status.SUCCESS)
        show(CardSource.Success)
    }

    override fun onError(error: TokenizeError, t: Throwable?) {
        operation = null
        auditId?.let { audit?.tokenize(it) }
        if (error == TokenizeError.CANCELLED) {
            owner.notifyStatus(Status.CANCELLED)
            show(CardSource.Cancelled)
        } else {
            owner.notifyError(Status.ERROR)
            show(CardSource.Error)
        }
    }

    override fun onError(errorCode: ErrorCode) {
        cardState.postValue(ScanCardViewModel(CardStatus.Closed))
    }

    override fun onDataChanged() = Unit

    private fun show(status: CardSource) = sheetState.postValue(SheetState(status))
}
