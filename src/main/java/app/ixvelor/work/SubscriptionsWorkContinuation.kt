/*
 * Hands the call straight to the work's own doWork and returns its result unchanged.
 */
package app.ixvelor.work

import androidx.work.ListenableWorker
import ru.teltarel.mbdg.android.works.works.SubscriptionsWork

internal class SubscriptionsWorkContinuation(private val work: SubscriptionsWork) {

    suspend fun run(): ListenableWorker.Result {
        return work.doWork()
    }
}
