/*
 * Builds the list of cards a transfer can be sent from. getCards runs on the IO dispatcher: it
 * fetches the actions allowed for CARD_TRANSFER_SRC, turns each one into a SelectCard through the
 * card and finance lookups, drops cards that fail the status, type, balance and currency checks,
 * and sorts the rest with CardComparator.
 */
package selectcard.domain

import app.config.CurrencyCodes
import app.actions.filter.ActionsFilter
import app.data.filter.CardRepository
import app.finance.repository.FinanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.datasource.models.active
import ru.teltarel.mbdg.android.datasource.models.paymentsCommon
import selectcard.domain.mapper.SelectCardMapper
import selectcard.domain.model.SelectCard
import java.math.BigDecimal

class SelectCardInteractorImpl(
    private val actionsFilter : ActionsFilter,
    private val cardFilter: CardRepository,
    private val financeFilter: FinanceRepository
) : SelectCardInteractor {

    private val mapper = SelectCardMapper()

    override suspend fun getCards(): List<SelectCard> = withContext(Dispatchers.IO) {
        val allCards = getActions()
        filterLocalCurrency(allCards)
            .sortedWith(CardComparator())
    }

    private fun getActions() = mapActionsToCards(actionsFilter.getActionsByOperation(OperationId.CARD_TRANSFER_SRC))

    /**
     * An action is kept only if a card is found for its id and that card's primary account number
     * has a saving or a credit, so the result can be shorter than the input or empty.
     */
    private fun mapActionsToCards(actions: List<ActionModel>) : MutableList<SelectCard> {
        val cards = ArrayList<SelectCard>()
        for (action in actions){
            var card : SelectCard? = null

            cardFilter.findCard(action.id)?.also {
                // Both lookups are made; a saving takes precedence over a credit
                val saving = financeFilter.getSaving(it.primaryAccountNumber)
                val credit = financeFilter.getCredit(it.primaryAccountNumber)
                if (saving != null) {
                    card = mapper.mapSaving(it, saving)
                } else if (credit != null) {
                    card = mapper.mapCredit(it, credit)
                }
            }

            card?.also {
               cards.add(
                   it
               )
            }
        }
        return cards
    }

    /**
     * A card passes only when its status is in active, its type is in paymentsCommon, its balance
     * is strictly above zero and its currency equals the local currency code; a zero balance alone
     * excludes it.
     */
    private fun filterLocalCurrency(
        cards: List<SelectCard>
    ) = mutableListOf<SelectCard>().apply {
        for (card in cards) {
            val c = card.card
            if (c.status in active && c.type in paymentsCommon && card.balance > BigDecimal.ZERO
                && card.currency == CurrencyCodes.localCurrencyCode
            ) {
                add(card)
            }
        }
    }
}
