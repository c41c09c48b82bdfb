/*
 * Fetches the loan payment schedule for an agreement from FinanceService and turns the SDK
 * response into LoanPaymentsError through ScheduleResultMapper.
 */
package app.schedule.data

import app.schedule.domain.ScheduleRepository
import app.schedule.mapper.ScheduleResultMapper
import app.credit.schedule.data.LoanPaymentsError
import ru.teltarel.mbdg.android.client_sdk.services.FinanceService

class ScheduleRepositoryImpl(
    private val service: FinanceService,
    private val mapper: ScheduleResultMapper
) : ScheduleRepository {

    suspend fun schedule(agreementHash: String?): LoanPaymentsError {
        // A null agreementHash is sent to the service as an empty string.
        val result = service.getLoanPayments(
            agreementHash.orEmpty()
        )
        return mapper.toScheduleResult(result)
    }

}
