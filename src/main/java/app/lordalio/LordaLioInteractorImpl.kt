/*
 * Builds lists of payment action items whose availability depends on the user's accounts. Each
 * method maps savings and credits into one list and fetches the actions. It asks the
 * source-transfer rule for a single match flag and puts that flag on a fixed set of action types.
 */
package app.lordalio

import app.finance.mapper.FinanceNewModelMapper
import app.finance.repository.FinanceRepository
import app.finance.transfer.match.OrganizationsInteractor
import app.finance.transfer.match.SourceTransferRule
import app.ops.mapping.ActionItem
import app.ops.mapping.ActionRepository
import app.ops.mapping.ActionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state between calls. At runtime, organizationsInteractor must be a SourceTransferRule,
 * or both methods throw ClassCastException at the cast.
 */
class LordaLioInteractorImpl(
    private val mapper: FinanceNewModelMapper,
    private val organizationsInteractor: OrganizationsInteractor,
    private val actionRepository: ActionRepository,
    private val financeRepository: FinanceRepository
): LordaLioInteractor {

    suspend fun operationsByDocument(): List<ActionItem> {
        // Repository reads and the match check run on the IO dispatcher, not on the caller's
        // dispatcher.
        return withContext(Dispatchers.IO) {
            val accSaving = financeRepository.savings().map { mapper.toSavingModel(it) }
            val accCredit = financeRepository.credits().map { mapper.toCreditModel(it) }
            // Savings come first, then credits. If both are empty, the rule still receives the
            // empty list.
            val list = accSaving + accCredit
            val actionByDocument = actionRepository.fetchActions()
            // one availability flag is shared by all the actions
            val matches = (organizationsInteractor as SourceTransferRule).matchesSourceTransfer(list, actionByDocument)
            // Returns six items in a fixed order. For example, when matches is false, all six
            // carry false.
            listOf(ActionItem(ActionType.OPERATION_BY_DRIVER_LICENSE, matches),
                ActionItem(ActionType.OPERATION_BY_STS, matches),
                ActionItem(ActionType.OPERATION_BY_INN, matches),
                ActionItem(ActionType.OPERATION_BY_UIN, matches),
                ActionItem(ActionType.OPERATION_BY_PASSPORT, matches),
                ActionItem(ActionType.OPERATION_BY_SNILS, matches)
                )
        }
    }

    /**
     * Does the same loading and matching as operationsByDocument, so each call repeats the
     * repository reads. Only the returned action types differ.
     */
    suspend fun operationsByType(): List<ActionItem> {
        return withContext(Dispatchers.IO) {
            val accSaving = financeRepository.savings().map { mapper.toSavingModel(it) }
            val accCredit = financeRepository.credits().map { mapper.toCreditModel(it) }
            val list = accSaving + accCredit
            val actionByType = actionRepository.fetchActions()
            // one availability flag is shared by all the actions
            val matches = (organizationsInteractor as SourceTransferRule).matchesSourceTransfer(list, actionByType)
            listOf(ActionItem(ActionType.OPERATION_FINE, matches),
                ActionItem(ActionType.OPERATION_TAX, matches),
                ActionItem(ActionType.ZHKH, matches)
            )
        }
    }
}
