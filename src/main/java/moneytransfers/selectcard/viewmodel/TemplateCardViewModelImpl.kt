/*
 * Builds the card selection state for a template. On creation it fetches the source and target
 * cards and reduces them, together with repository and router, in one TemplateCardsLoaded action.
 * Failures of that load go to TemplateCardExceptionHandler, which may reduce ShowError. reduce
 * applies an action to the current SelectCardState and does nothing while the state is null.
 */
package moneytransfers.selectcard.viewmodel

import app.transfer.cards.CardTransferSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import selectcard.presentation.SelectCardAction
import selectcard.presentation.TemplateCardsLoaded
import app.template.data.PayerInfo
import app.template.data.PayeeInfo

/**
 * View модель выбора карт для шаблона
 */
class TemplateCardViewModelImpl (
    private val filter: CardTransferSource,
    private val repository: PayerInfo?,
    private val router: PayeeInfo?
): SelectCardViewModel() {

    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val cardsScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        scope.launch(TemplateCardExceptionHandler(CoroutineExceptionHandler, this)) {
            reduce(
                TemplateCardsLoaded(repository, router, filter.getSourceCards(), filter.getTargetCards())
            )
        }
    }

    override fun onCleared() {
        cardsScope.coroutineContext.cancelChildren()
        super.onCleared()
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
}
