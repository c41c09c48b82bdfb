package app.settings.deposit.domain

import app.Source
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.deposit.model.CalculationBody
import app.deposit.model.DepositIssueData
import app.deposit.model.DepositIssueExecData
import app.deposit.model.DepositIssueResponse
import app.deposit.model.PreconditionBody
import app.deposit.model2.DepositStatus
import app.deposit.model2.DfoModel
import common.format.formatAmount
import deposit.domain.DepositRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telvolin.model.ThresholdBody

/** The bank calls run on Dispatchers.IO; the sum bands go through [TelvoLinInteractorImpl]. */
internal class DepositInteractorImpl(
    private val telvoLin: TelvoLinInteractor,
    private val repository: DepositRepository
) : DepositInteractor {

    override suspend fun getThreshold(body: ThresholdBody) = (telvoLin as TelvoLinInteractorImpl).threshold(body)

    override suspend fun loadPrecondition(body: PreconditionBody) =
        withContext(Dispatchers.IO) { repository.precondition(body) }

    override suspend fun calculate(body: CalculationBody) = withContext(Dispatchers.IO) { repository.calculation(body) }

    override suspend fun sendIssueData(id: String, data: DepositIssueData) =
        withContext(Dispatchers.IO) { repository.updateIssue(id, data) }

    override suspend fun executeIssue(id: String, data: DepositIssueExecData) =
        withContext(Dispatchers.IO) { repository.executed(id, data) }

    /** COMPLETED opens the deposit, FAILED refuses it, any other state is still being processed. */
    override fun buildClaim(source: Source, data: DepositIssueResponse, confirm: DfoModel): ClaimModel {
        val status = when (data.state) {
            DepositStatus.COMPLETED -> TransferStatus.SUCCESS
            DepositStatus.FAILED -> TransferStatus.ERROR
            else -> TransferStatus.PROCESSING
        }
        val title = when (status) {
            TransferStatus.SUCCESS -> "Вклад «${confirm.subheader}» открыт"
            TransferStatus.ERROR -> "Не удалось открыть вклад"
            TransferStatus.PROCESSING -> "Заявка на открытие вклада «${confirm.subheader}» принята"
        }
        return ClaimModel(status, title, null, null, confirm.amount.formatAmount(confirm.currency), null, false)
    }
}
