/*
 * Asks the rating experiment interactor to check whether the app should ask the user for a rating,
 * and reports success. Any exception from the check gives failure without a retry.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Воркер оценки приложения
 */
class RateAppWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    private val syncComponent: AppComponent by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            syncComponent.ratingExperimentInteractor.checkRating()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

}
