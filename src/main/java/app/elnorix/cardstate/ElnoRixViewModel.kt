package app.elnorix.cardstate

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.elnorix.domain.Card
import app.elnorix.domain.DigitalCardRepository
import app.elnorix.domain.ProductCatalogRepository
import app.elnorix.issue.model.CardIssueAuditor
import app.elnorix.issue.model.IssueStartPoint
import app.productinfo.binders.isSixthDigitZero

/**
 * The digital cards the client can order. When the bank does not let the client order one now, the
 * decline screen shows its code; a chosen card starts the issue's audit and opens its order.
 */
class ElnoRixViewModel(
    private val repository: DigitalCardRepository,
    private val catalog: ProductCatalogRepository,
    private val auditor: CardIssueAuditor,
    private val startPoint: IssueStartPoint,
    val navigator: ScreenCardNavigator,
) : BaseViewModel() {

    val cards = MutableLiveData(CardsLoadViewState())
    val selection = MutableLiveData(CardSelectedViewState())

    init {
        load()
    }

    fun load() {
        cards.value = CardsLoadViewState(CardsLoadState.Loading)
        launch {
            val available = catalog.digitalCardAvailableOrder()
            if (!available.available) {
                cards.value = CardsLoadViewState(CardsLoadState.Idle)
                navigator.openDecline(available.status.code)
                return@launch
            }
            val list = repository.elnoRix()
            cards.value = CardsLoadViewState(
                when {
                    !list.status.code.isSixthDigitZero() -> CardsLoadState.Error
                    list.cards.isEmpty() -> CardsLoadState.Empty
                    else -> CardsLoadState.Loaded(list.cards)
                }
            )
        }
    }

    fun select(card: Card) {
        selection.value = CardSelectedViewState(CardSelectedState.Selected(card))
        navigator.openCardOrder(card.id, auditor.start(card.id, startPoint))
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        cards.value = CardsLoadViewState(CardsLoadState.Error)
    }
}
