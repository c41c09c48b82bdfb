package app.work

import androidx.work.WorkManager
import ru.teltarel.mbdg.android.App

/** [observeWork] under the names that the view models and aspects call it by. */
object WorkScheduler {

    @JvmStatic
    fun schedule(uniqueWorkName: String, observer: WorkObserver) = observeWork(uniqueWorkName, observer)

    @JvmStatic
    fun observe(uniqueWorkName: String, observer: WorkObserver) = observeWork(uniqueWorkName, observer)

    /** Cancels the unique work's pending and running runs. */
    @JvmStatic
    fun cancel(uniqueWorkName: String) {
        WorkManager.getInstance(App.app).cancelUniqueWork(uniqueWorkName)
    }
}
