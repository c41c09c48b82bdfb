/*
 * Fetches loyalty program changes and hands them to the loyalty programs repository through
 * parseLoyaltyResponse. Any exception fails the work without a retry.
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
 * Воркер программы лояльности
 */
class LoyaltyWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val syncComponent: AppComponent by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val modifications = syncComponent.loyaltyRepository.getLoyaltyModifications()
            // If the work was cancelled during the fetch, the changes are not applied.
            if (isStopped) return@withContext Result.failure()

            modifications.parseLoyaltyResponse(syncComponent.loyaltyProgramsRepository)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

}
