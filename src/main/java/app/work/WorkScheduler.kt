package app.work

import androidx.lifecycle.Observer
import androidx.work.WorkManager
import ru.teltarel.mbdg.android.App
import androidx.work.WorkInfo as PlatformWorkInfo

/**
 * Watches unique works of WorkManager by name: [observer] hears each state of the work's latest
 * run; the returned function stops watching.
 */
object WorkScheduler {

    @JvmStatic
    fun schedule(uniqueWorkName: String, observer: WorkObserver): () -> Unit {
        val liveData = WorkManager.getInstance(App.app).getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
        val watcher = Observer<List<PlatformWorkInfo>> { infos ->
            infos.lastOrNull()?.let { observer.onWorkChanged(uniqueWorkName, WorkInfo(it.state.toStatus())) }
        }
        liveData.observeForever(watcher)
        return { liveData.removeObserver(watcher) }
    }

    @JvmStatic
    fun observe(uniqueWorkName: String, observer: WorkObserver) = schedule(uniqueWorkName, observer)

    /** Cancels the unique work's pending and running runs. */
    @JvmStatic
    fun cancel(uniqueWorkName: String) {
        WorkManager.getInstance(App.app).cancelUniqueWork(uniqueWorkName)
    }

    private fun PlatformWorkInfo.State.toStatus() = when (this) {
        PlatformWorkInfo.State.SUCCEEDED -> PaymentStatus.SUCCESS
        PlatformWorkInfo.State.FAILED -> PaymentStatus.FAILED
        PlatformWorkInfo.State.CANCELLED -> PaymentStatus.CANCELED
        else -> PaymentStatus.PROCESSING
    }
}

/** Watches the unique work [uniqueWorkName] for [observer]; the returned function stops it. */
fun observeWork(uniqueWorkName: String, observer: WorkObserver) = WorkScheduler.schedule(uniqueWorkName, observer)
