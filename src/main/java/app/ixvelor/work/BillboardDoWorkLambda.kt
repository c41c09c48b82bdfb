package app.ixvelor.work

import androidx.work.ListenableWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import ru.teltarel.mbdg.android.works.works.BillboardWorker
import timber.log.Timber

// Loads banners and styles in parallel and applies them; fails if the store is unavailable.
internal suspend fun BillboardWorker.doWorkLambda(scope: CoroutineScope): ListenableWorker.Result = try {
    val worker = this@doWorkLambda.service
    with(worker) {
        val client = billboardClient
        val store = financeStore
        if (!store.isAvailable()) {
            // Cancels the whole caller-supplied scope before reporting failure.
            scope.cancel()
            ListenableWorker.Result.failure()
        } else {
            val service = client.billboardService
            // Both requests start before either await, so they run concurrently; a failure in
            // either rethrows at await.
            val hBanner = scope.async { service.tetris() }
            val hStyle = scope.async { service.styles() }
            val banner = hBanner.await()
            val style = hStyle.await()
            this@doWorkLambda.applyBillboardData(store, banner, style)
            ListenableWorker.Result.success()
        }
    }
} catch (exc: Exception) {
    // Any error becomes failure(), which WorkManager does not retry.
    Timber.e(exc)
    ListenableWorker.Result.failure()
}
