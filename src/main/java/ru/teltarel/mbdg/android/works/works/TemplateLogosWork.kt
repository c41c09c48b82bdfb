/*
 * Fetches the template logo URLs, turns each one into a TemplateLogoDb and saves them through the
 * template DAO. Errors are logged with the server message when the exception is an
 * ErrorResultException, and the work then fails.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import ru.teltarel.mbdg.android.client_sdk.dto.template.LogoUrlDto
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.new_pojos.TemplateLogoDb

class TemplateLogosWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    internal val syncComponent: AppComponent by inject()

    /**
     * Copies only the URL, so the other fields keep the defaults set by TemplateLogoDb's
     * constructor.
     */
    fun LogoUrlDto.toDb(): TemplateLogoDb {
        val db = TemplateLogoDb()
        db.url = url
        return db
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val logos = syncComponent.templateRepository.getCoTemplatesLogo()
            // If the work was cancelled during the fetch, nothing is saved.
            if (isStopped) return@withContext Result.failure()

            syncComponent.templateDao.saveTemplateLogos(logos.map { it.toDb() })
            Result.success()
        } catch (e: Exception) {
            // Non-server errors are logged with an empty message but still keep their stack trace.
            Log.e("TemplateLogosWork", getErrorMessage(e).orEmpty(), e)
            Result.failure()
        }
    }

    internal fun getErrorMessage(e: Throwable): String? {
        return (e as? ErrorResultException)
            ?.errorResult
            ?.error
            ?.message
    }

}
