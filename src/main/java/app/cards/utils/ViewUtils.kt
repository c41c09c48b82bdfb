package app.cards.utils

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.works.works.CardsWork

object ViewUtils {

    /** Loads the client's cards anew into the finance store, after one of them has changed. */
    @JvmStatic
    fun refresh() {
        WorkManager.getInstance(App.app)
            .enqueueUniqueWork(CARDS_WORK, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<CardsWork>().build())
    }

    private const val CARDS_WORK = "cards_work"
}
