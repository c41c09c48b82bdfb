/*
 * Drives the card selection screen. On creation it builds transfer data from the source and target
 * cards, then fetches saved cards from the repository and sorts them by order. Every state change
 * goes through reduce, which applies a SelectCardAction to the current SelectCardState. scope runs
 * the one-off initial load, while cardsScope runs reloads from updateCards. A new reload can
 * therefore cancel earlier reloads without touching the initial load. Card and template choices
 * are reduced into state before the router navigates up.
 */
package moneytransfers.selectcard.viewmodel

import androidx.fragment.app.Fragment
import com.example.mobile.android.userstories.authorized.network.api.response.util.isSuccessful
import app.fragment.FragmentAware
import app.transfer.cards.CardTransferSource
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import selectcard.presentation.SelectCardNavigator
import selectcard.presentation.CardSelected
import selectcard.presentation.CardSelection
import selectcard.presentation.CardsLoaded
import selectcard.presentation.CardsUpdated
import selectcard.presentation.Loading
import selectcard.presentation.ShowError
import selectcard.presentation.TemplateSelected
import selectcard.presentation.TransferDataLoaded
import selectcard.presentation.SelectCardAction
import app.finance.transfer.TransferSourceCard as CardItem
import savedcards.model.BankCard

/**
 * View модель выбора карты
 */
class SelectCardViewModelImpl(
    private val filter: CardTransferSource,
    private val repository: CardsRepository,
    private val router: SelectCardNavigator,
    private val sourceId: String?,
    private val targetId: String?
) : SelectCardViewModel() {

    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val cardsScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // The handler turns uncaught failures of this block into ShowError, except handled 401
        // errors.
        scope.launch(SelectCardExceptionHandler(CoroutineExceptionHandler, this)) {
            val sourceCards = filter.getSourceCards()
            val targetCards = filter.getTargetCards()
            val data = filter.buildTransferData(sourceCards, targetCards, sourceId, targetId, null, null)
            filter.isSourceEnabled()
            reduce(TransferDataLoaded(data, true))
            filter.isTargetEnabled()
            reduce(Loading)
            val result = repository.getCards()
            if (isSuccessful(result.status)) {
                // A successful response with null cards becomes an empty list, which gives
                // CardsLoaded with no items.
                val cards = result.cards ?: listOf()
                reduce(CardsLoaded(cards.sortedWith(CardOrderComparator())))
            } else {
                reduce(ShowError)
            }
        }
    }

    override fun updateCards(isSource: Boolean) {
        // Before the new cards arrive, this clears the list and records which side is reloading.
        // Nothing changes while state is null.
        state.value?.let {
            state.value = it.copy(
                isSourceReloading = isSource,
                cards = emptyList(),
                selectedCard = if (isSource) it.sourceCard else it.targetCard,
                isClosed = false
            )
        }
        // Cancels any earlier reload that is still running, so an older result cannot overwrite
        // this one through CardsUpdated.
        reloadCards()
        cardsScope.launch(launchContext()) {
            val cards = if (isSource) filter.getSourceCards() else filter.getTargetCards()
            reduce(CardsUpdated(cards = cards))
        }
    }

    override fun onBackClick() {
        // Closing resets only the side being reloaded to NotSelected. For example, when
        // isSourceReloading is true, sourceCard is cleared and targetCard is kept.
        state.value?.let {
            state.value = it.copy(
                sourceCard = if (it.isSourceReloading) CardSelection.NotSelected else it.sourceCard,
                targetCard = if (it.isSourceReloading) it.targetCard else CardSelection.NotSelected,
                isClosed = true
            )
        }
        router.bindNavigateUp()
    }

    override fun onCleared() {
        // The jobs in cardsScope are cancelled explicitly here, before the base cleanup runs.
        cardsScope.coroutineContext.cancelChildren()
        super.onCleared()
    }

    fun reloadCards() = cardsScope.coroutineContext.cancelChildren()

    override fun onCardSelected(card: CardItem) {
        reduce(CardSelected(card))
        router.bindNavigateUp()
    }

    override fun onTemplateSelected(card: BankCard) {
        reduce(TemplateSelected(card))
        router.bindNavigateUp()
    }

    /**
     * Вызов редьюсера
     * @param action действие
     */
    fun reduce(action: SelectCardAction) {
        state.value?.let {
            state.value = action.reduce(it)
        }
    }

    override fun attach(context: Fragment) {
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }
}
