/*
 * Refreshes the finance store's subscriptions from the billboard client. run checks that the store
 * is ready, fetches on the IO dispatcher in a child coroutine, awaits the list and passes it to
 * financeStore.update. A store that is not ready, or any thrown error, gives failure.
 */
package app.ixvelor.work

import androidx.work.ListenableWorker
import app.client.di.AppComponent2
import app.store.FinanceStore
import ru.teltarel.mbdg.android.works.works.SubscriptionsWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope

internal class SubscriptionsDoWorkBody(private val work: SubscriptionsWork) {

    suspend fun run(): ListenableWorker.Result = coroutineScope {
        try {
            val component = work.syncComponent as AppComponent2
            val client = component.billboardClient
            val financeStore = component.financeStore as FinanceStore

            if (financeStore.isReady.not()) {
                cancel()
                return@coroutineScope ListenableWorker.Result.failure()
            }

            val deferred = async(Dispatchers.IO) {
                val fetchBody = SubscriptionsFetchBody(client)
                fetchBody.fetch()
            }

            // A null fetch result becomes an empty list, so update always gets a list, never null.
            val data = deferred.await().orEmpty()
            financeStore.update(data)

            ListenableWorker.Result.success()
        } catch (error: Throwable) {
            ListenableWorker.Result.failure()
        }
    }

}
