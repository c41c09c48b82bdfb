/*
 * Builds the transfer menus and the two loan-repayment lookups. Each menu method runs on
 * Dispatchers.IO, reads savings and credits from FinanceRepository and maps them into one
 * finance-model list, savings first. It then reads the action list and passes both lists to a rule
 * object, which decides whether each ActionItem is enabled. Data is reread on every call, and no
 * state is kept between calls. The loan lookups take the first credit of a given FinanceType, and
 * the RB lookup also asks DirectDebitInteractor for the payee.
 */
package app.finance.transfer.match

import app.finance.mapper.FinanceNewModelMapper
import app.finance.repository.FinanceRepository
import app.ops.mapping.ActionItem
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel as FinanceModel
import app.ops.mapping.ActionRepository
import app.ops.mapping.ActionType
import app.mobile.client.android.userstories.authorized.main.debit.domain.DirectDebitInteractor
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import replenishment.credit.ui.ScheduleParams
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import kotlinx.coroutines.withContext

/**
 * organizationsInteractor is used only after a cast to SourceTransferRule, so any injected
 * instance must also implement that interface or the cast throws ClassCastException.
 */
internal class MoneyTransferInteractorImpl(
    private val ownInteractor: PairRule,
    private val peopleInteractor: FinanceRule,
    private val organizationsInteractor: OrganizationsInteractor,
    private val actionRepository: ActionRepository,
    private val financeRepository: FinanceRepository,
    private val mapper: FinanceNewModelMapper,
    private val paymentTypes: DirectDebitInteractor
) : MoneyTransferInteractor {

    override suspend fun operationsPeople(): List<ActionItem> {
        return withContext(Dispatchers.IO) {
            val savings = financeRepository.getSavings()
            val credits = financeRepository.getCredits()
            // With no savings and no credits this list is empty, and the rules are still consulted
            // with it.
            val financeModels: List<FinanceModel> =
                savings.map { mapper.toSavingModel(it) } + credits.map { mapper.toCreditModel(it) }
            val actions = actionRepository.getActions()
            // Card-number transfers are always enabled whatever the data, while requisites
            // transfers share the organizations check.
            val result = listOf(
                ActionItem(
                    type = ActionType.CLIENT_RB,
                    enabled = peopleInteractor.matchesCurrencyTransfer(
                        financeModels,
                        actions
                    )
                ),
                ActionItem(
                    type = ActionType.BY_PHONE_NUMBER,
                    enabled = peopleInteractor.matches(financeModels, actions)
                ),
                ActionItem(
                    type = ActionType.BY_CARD_NUMBER,
                    enabled = true
                ),
                ActionItem(
                    type = ActionType.TRANSFER_BY_REQUISITES,
                    enabled = (organizationsInteractor as SourceTransferRule).matchesSourceTransfer(financeModels, actions)
                ),
            )
            result
        }
    }

    override suspend fun operationsOrganizations(): List<ActionItem> {
        return withContext(Dispatchers.IO) {
            val savings = financeRepository.getSavings()
            val credits = financeRepository.getCredits()
            val financeModels: List<FinanceModel> =
                savings.map { mapper.toSavingModel(it) } + credits.map { mapper.toCreditModel(it) }
            val actions = actionRepository.getActions()
            // All three items make the same call with the same arguments.
            val result = listOf(
                ActionItem(
                    type = ActionType.TRANSFER_TO_LEGAL,
                    enabled = (organizationsInteractor as SourceTransferRule).matchesSourceTransfer(financeModels, actions)
                ),
                ActionItem(
                    type = ActionType.TRANSFER_TO_RBD,
                    enabled = (organizationsInteractor as SourceTransferRule).matchesSourceTransfer(financeModels, actions)
                ),
                ActionItem(
                    type = ActionType.TRANSFER_TO_BUDGET,
                    enabled = (organizationsInteractor as SourceTransferRule).matchesSourceTransfer(financeModels, actions)
                ),
            )
            result
        }
    }

    override suspend fun operationsOwn(): List<ActionItem> {
        return withContext(Dispatchers.IO) {
            val savings = financeRepository.getSavings()
            val credits = financeRepository.getCredits()
            val financeModels: List<FinanceModel> =
                savings.map { mapper.toSavingModel(it) } + credits.map { mapper.toCreditModel(it) }
            val actions = actionRepository.getActions()
            // Own-account transfers use matchesPairedTransfers and exchange uses
            // matchesTransferCounts.
            val result = listOf(
                ActionItem(
                    type = ActionType.BETWEEN_OWN_ACCOUNTS,
                    enabled = ownInteractor.matchesPairedTransfers(financeModels, actions)
                ),
                ActionItem(
                    type = ActionType.EXCHANGE,
                    enabled = ownInteractor.matchesTransferCounts(financeModels, actions)
                ),
            )
            result
        }
    }

    /**
     * Yields the productId of the first CREDIT_RFB credit rather than a sum, and throws
     * NoSuchElementException when there is none.
     */
    override suspend fun calculateRfbAmount(): String = withContext(Dispatchers.IO) {
        financeRepository.getCredits().first { it.type == FinanceType.CREDIT_RFB }.productId
    }

    override suspend fun calculateRbdAmount(): ScheduleParams {
        // Only this credit lookup is moved to Dispatchers.IO; first throws NoSuchElementException
        // if no CREDIT_RB credit exists.
        val credit = withContext(Dispatchers.IO) { financeRepository.getCredits().first { it.type == FinanceType.CREDIT_RB } }
        // A missing payee ends in IllegalStateException naming the product id.
        val payee = paymentTypes.checkDirectDebit(credit).payee ?: error("No payee for ${credit.productId}")
        // The display name falls back to payeeName. The amount is the payee's scheduled amount,
        // else the credit's schedulePayment fullAmount, else zero. The currency is the payee's,
        // else the credit's. A null payeeName or accountNumber throws NullPointerException.
        return ScheduleParams(
            credit.productId, payee.payeeName!!, payee.payeeNameToDisplay ?: payee.payeeName, payee.accountNumber!!,
            listOf(payee.paymentType), payee.isDirectDebit, payee.repaymentAccountId,
            payee.schedulePaymentAmount ?: credit.schedulePayment?.fullAmount ?: BigDecimal.ZERO, payee.currency ?: credit.currency, false, credit.type
        )
    }
}
