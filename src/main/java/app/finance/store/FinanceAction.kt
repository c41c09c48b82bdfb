package app.finance.store

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ru.teltarel.mbdg.android.App

/**
 * Runs a request of the loyalty programs as the unique work "loyalty_work": a request made while
 * one runs joins it; [reload] replaces it with a new one.
 */
object FinanceAction : (OneTimeWorkRequest) -> Unit {

    const val WORK = "loyalty_work"

    override fun invoke(request: OneTimeWorkRequest) = enqueue(request, ExistingWorkPolicy.KEEP)

    fun reload(request: OneTimeWorkRequest) = enqueue(request, ExistingWorkPolicy.REPLACE)

    private fun enqueue(request: OneTimeWorkRequest, policy: ExistingWorkPolicy) {
        WorkManager.getInstance(App.instance).enqueueUniqueWork(WORK, policy, request)
    }
}
