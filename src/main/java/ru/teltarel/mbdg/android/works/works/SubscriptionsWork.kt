/*
 * Fetches the user's subscriptions and passes the list to subscriptionHandler.start, all on the IO
 * dispatcher. Any exception from either step gives failure without a retry.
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

class SubscriptionsWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    private val syncComponent: AppComponent by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val subscriptions = syncComponent.subscriptionRepository.getCoSubscriptions()
            syncComponent.subscriptionHandler.start(subscriptions)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

}
