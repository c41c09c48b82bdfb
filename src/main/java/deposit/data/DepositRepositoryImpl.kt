/*
 * Bridges the deposit domain interface to the remote saving service: each of the four suspend
 * methods calls one service operation and turns its raw result into a domain type with an injected
 * mapper. The two issue methods first convert domain data into a transport DTO. Both then send it
 * with the issue id and share one response mapper, so update and execute report through the same
 * error type. No try or catch wraps any call, so a service or mapper exception reaches the caller.
 */
package deposit.data

import deposit.data.mapper.IssueDataMapper
import deposit.data.mapper.IssueExecDataMapper
import deposit.domain.DepositRepository
import app.deposit.mapper.CalculationErrorMapper
import app.deposit.mapper.DepositIssueResponseResultMapper
import app.deposit.mapper.PreconditionFromResultMapper
import app.deposit.model.CalculationBody
import app.deposit.model.CalculationError
import app.deposit.model.DepositIssueData
import app.deposit.model.DepositIssueExecData
import app.deposit.model.DepositIssueResponseError
import app.deposit.model.PreconditionBody
import app.deposit.model.PreconditionFormError
import ru.teltarel.mbdg.android.client_sdk.services.SavingService

/**
 * Only injected collaborators are held, with no mutable state, so this class imposes no order on
 * its method calls.
 */
internal class DepositRepositoryImpl(
    private val service: SavingService,
    private val preconditionMapper: PreconditionFromResultMapper,
    private val calculationMapper: CalculationErrorMapper,
    private val issueDataMapper: IssueDataMapper,
    private val issueResponseErrorMapper: DepositIssueResponseResultMapper,
    private val issueExecDataMapper: IssueExecDataMapper
) : DepositRepository {

    override suspend fun calculation(body: CalculationBody): CalculationError {
        val result = service.calculateDeposit(body)
        return calculationMapper.toCalculationError(result)
    }

    override suspend fun executed(
        id: String,
        data: DepositIssueExecData
    ): DepositIssueResponseError {
        // The exec data is converted before the service call, and the issue id travels separately
        // from the body.
        val dto = issueExecDataMapper.map(data)
        val result = service.executeDepositIssue(id, dto)
        return issueResponseErrorMapper.toDepositIssueResponseError(result)
    }

    override suspend fun precondition(body: PreconditionBody): PreconditionFormError {
        val result = service.fetchPrecondition(body)
        return preconditionMapper.toPreconditionFromResult(result)
    }

    override suspend fun updateIssue(
        id: String,
        data: DepositIssueData
    ): DepositIssueResponseError {
        // Mirrors executed, but uses the general issue-data mapper and the service's update
        // operation.
        val dto = issueDataMapper.map(data)
        val result = service.updateIssue(id, dto)
        return issueResponseErrorMapper.toDepositIssueResponseError(result)
    }

}
