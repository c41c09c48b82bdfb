/*
 * Runs one card refresh for a background job. It reaches the dependency graph through the work's
 * service and checks that the store is ready. It then fetches cards from the card service and
 * writes them into the store. Each failed step ends in a failed result.
 */
package app.ixvelor.work

import timber.log.Timber
import androidx.work.ListenableWorker
import app.client.di.AppComponent2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import ru.teltarel.mbdg.android.works.works.CardsWork

class CardsWorkCoroutine(private val work: CardsWork) {
    suspend operator fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        val appComponent = try {
            work.service as AppComponent2
        } catch (t: Throwable) {
            Timber.e(t)
            return ListenableWorker.Result.failure()
        }
        val client = appComponent.billboardClient
        val financeStore = appComponent.store
        val response = try {
            if (!financeStore.isReady()) {
                // An unready store cancels the caller's scope before failing, so the rest of that
                // scope stops too and the card request is never sent.
                scope.cancel()
                return ListenableWorker.Result.failure()
            }
            client.cardService.getCards()
        } catch (t: Throwable) {
            Timber.e(t)
            return ListenableWorker.Result.failure()
        }
        val data = response.data
        // An error in the response and missing data both count as failure. Here the scope is
        // cancelled as well, unlike the thrown-exception paths, which only log.
        if (response.error != null || data == null) {
            scope.cancel()
            return ListenableWorker.Result.failure()
        }
        return try {
            financeStore.updateCards(data.cards)
            ListenableWorker.Result.success()
        } catch (e: Throwable) {
            Timber.e(e)
            return ListenableWorker.Result.failure()
        }

    }
}
