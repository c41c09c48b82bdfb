/*
 * Lists the savings accounts a card may be switched to. The card and its current saving are looked
 * up through the card filter. Every saving from the finance repository with the same branch and
 * short account code is taken. It is kept only if its allowed actions include the change-account
 * operation for the card's payment system, and the survivors are mapped to CardFinance in source
 * order.
 */
package app.changeaccount.domain

import app.changeaccount.domain.model.CardFinance
import app.client.di.AccountDataSource
import app.client.di.CardFilterImpl
import app.finance.data.CardFilter
import app.finance.repository.FinanceRepository
import app.finance.model.Saving
import app.ops.mapping.ActionDataSource
import app.ops.mapping.ActionRepository
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

class ChangeCardAccountInteractorImpl(
    private val mapper: SavingMapper,
    private val actionsRepository: ActionRepository,
    private val cardFilter: CardFilter,
    private val finance: FinanceRepository
) : ChangeCardAccountInteractor {

    suspend fun availableAccounts(
        cardId: String
    ): List<CardFinance> {
        // Throws ClassCastException for other filter implementations; the later casts of finance
        // and actionsRepository behave the same way.
        cardFilter as CardFilterImpl

        // A card that cannot be found counts as non-Mir, so the general operation id is expected.
        val isMir = cardFilter.findCard(cardId)?.paymentSystem == PaymentSystem.Mir

        // No saving for the card aborts with IllegalStateException.
        val selectedSaving = cardFilter.findSaving(cardId)
            ?: error("Saving not found by cardId=$cardId")

        finance as AccountDataSource

        val selectedSavingsForCard = mutableListOf<Saving>()

        // The card's current saving matches its own branch and short code, so it is kept too if
        // allowed.
        val savingsForCard = finance.getSavings()
            .filter {
                it.branch == selectedSaving.branch &&
                it.getShortAccountCode() == selectedSaving.getShortAccountCode()
        }

        actionsRepository as ActionDataSource

        savingsForCard.forEach {
            // Queried once per matching saving.
            val allowedOperations = actionsRepository.addChangeAccountAction(it.accountCode)

            val expectedOperationId = if (isMir) {
                OperationId.CARD_CHANGE_ACCOUNT_MIR
            } else {
                OperationId.CARD_CHANGE_ACCOUNT
            }

            val operationFound = allowedOperations.any { operation ->
                operation.id == expectedOperationId
            }

            if (operationFound) {
                selectedSavingsForCard += it
            }
        }

        return selectedSavingsForCard.map {
            mapper.toCardFinance(it)
        }
    }
}
