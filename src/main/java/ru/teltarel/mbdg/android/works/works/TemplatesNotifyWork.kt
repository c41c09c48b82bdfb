/*
 * Stores the template id passed in the input data, or removes the stored NEW_TEMPLATE_ID
 * preference when the id is missing, and always succeeds.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import org.koin.core.KoinComponent
import org.koin.core.inject

class TemplatesNotifyWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val component: AppComponent by inject()

    override suspend fun doWork(): Result {
        // The removal branch runs when "id" is absent, and also when saveTemplateId itself returns
        // null.
        inputData.getString("id")?.run {
            component.templateSettings.saveTemplateId(this)
        } ?: run {
            component.templateSettings.prefs.edit {
                remove("NEW_TEMPLATE_ID")
            }
        }

        return Result.success()
    }

}
