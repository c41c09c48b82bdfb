package app.schedule.domain

import app.schedule.data.ScheduleRepositoryImpl
import app.credit.schedule.data.LoanPaymentsError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleInteractorImpl(
    private val repository: ScheduleRepository
) : ScheduleInteractor {

    /**
     * Switches to the Dispatchers.IO context for the repository call and returns its result unchanged.
     */
    suspend fun schedule(agreementHash: String?): LoanPaymentsError {
        return withContext(Dispatchers.IO) {
            (repository as ScheduleRepositoryImpl).schedule(agreementHash)
        }
    }

}
