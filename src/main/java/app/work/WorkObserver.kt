package app.work

import androidx.lifecycle.Observer
import androidx.work.WorkManager
import ru.teltarel.mbdg.android.App
import androidx.work.WorkInfo as AndroidWorkInfo

/** The outcome of a background work as the screens read it. */
enum class PaymentStatus { PROCESSING, SUCCESS, FAILED, CANCELED }

/** The latest run of a unique work: its [status]. */
class WorkInfo(val status: PaymentStatus)

/** Told of every change of the unique works it observes. */
interface WorkObserver {
    fun onWorkChanged(uniqueWorkName: String, work: WorkInfo)
}

/**
 * Observes the unique work [uniqueWorkName] with WorkManager and hands each change of its latest run
 * to [observer]; the returned function stops observing.
 */
fun observeWork(uniqueWorkName: String, observer: WorkObserver): () -> Unit {
    val data = WorkManager.getInstance(App.instance).getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
    val listener = Observer<List<AndroidWorkInfo>> { infos ->
        val state = infos.lastOrNull()?.state ?: return@Observer
        val status = when (state) {
            AndroidWorkInfo.State.SUCCEEDED -> PaymentStatus.SUCCESS
            AndroidWorkInfo.State.FAILED -> PaymentStatus.FAILED
            AndroidWorkInfo.State.CANCELLED -> PaymentStatus.CANCELED
            else -> PaymentStatus.PROCESSING
        }
        observer.onWorkChanged(uniqueWorkName, WorkInfo(status))
    }
    data.observeForever(listener)
    return { data.removeObserver(listener) }
}
