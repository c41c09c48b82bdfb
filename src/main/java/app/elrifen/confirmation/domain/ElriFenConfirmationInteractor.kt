/*
 * Suspending domain calls for the confirmation flow: call the repository's update, confirm with an
 * id and body, and find an account across saving and credit products by code.
 */
package app.elrifen.confirmation.domain

import app.actions.filter.ActionsFilter
import app.finance.repository.FinanceRepository
import app.elrifen.confirmation.domain.model.ElriFenConfirmationBody
import app.elrifen.confirmation.domain.model.ElriFenExecutedResultError
import app.finance.mapper.FinanceNewModelMapper
import app.profile.settings.favorite.ElriFenRepositoryImpl
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

class ElriFenConfirmationInteractor(
    val repository: ElriFenRepositoryImpl,
    val financeRepository: FinanceRepository,
    val financeMapper: FinanceNewModelMapper,
    val actionsFilter: ActionsFilter

) : ElriFenConfirmationParams {

    suspend fun loadStatus(): ElriFenExecutedResultError {
        return repository.updateElriFen()
    }

    /** Confirms the change of the default bank started as [id] with the SMS code in [body]. */
    suspend fun confirmSmsCode(id: String, body: ElriFenConfirmationBody) = repository.confirmElriFenUpdate(id, body)

    suspend fun findFinanceByName(accountCode: String?): FinanceNewModel? {
        // Mapped savings come before credits, so on a duplicate account code the saving wins; a
        // null code matches only entries whose code is null, and no match returns null.
        return (financeRepository.savings().map { financeMapper.toSavingModel(it) } +
                financeRepository.credits().map { financeMapper.toCreditModel(it) }).firstOrNull {
            it.accountCode == accountCode
        }
    }
}
