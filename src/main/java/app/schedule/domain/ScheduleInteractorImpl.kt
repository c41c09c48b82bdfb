package app.schedule.domain

import app.schedule.data.ScheduleRepositoryImpl
import app.credit.schedule.data.LoanPaymentsError
import g.a.T
import kotlinx.coroutines.withContext

class ScheduleInteractorImpl(
    private val repository: ScheduleRepository
) : ScheduleInteractor {

    /**
     * Switches to the T.b context for the repository call and returns its result unchanged.
     */
    suspend fun schedule(agreementHash: String?): LoanPaymentsError {
        return withContext(T.b) {
            (repository as ScheduleRepositoryImpl).schedule(agreementHash)
        }
    }

}
