/*
 * Syncs templates for an authorized user: it fetches them on the IO dispatcher, maps a recognised
 * result code to a template list and saves that list in the store. The outcome goes back as
 * success, as retry when unauthorized, or as failure with an error code in its output data.
 */
package app.ixvelor.work

import androidx.work.Data
import androidx.work.ListenableWorker
import app.client.di.AppComponent2
import app.store.BillboardClient
import kotlin.jvm.internal.Ref
import ru.teltarel.mbdg.android.new_pojos.TemplateDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplatesDataResultErrorDto
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.works.works.TemplatesWork

internal suspend fun syncTemplates(
    work: TemplatesWork,
    scope: CoroutineScope
): ListenableWorker.Result {
    return try {
        val ctx = (work.component as AppComponent2)
        val billboardClient = ctx.billboardClient
        val store = ctx.actionsStore

        if (!store.isAuthorized) {
            scope.cancel()
            return ListenableWorker.Result.retry()
        }

        val templatesResultDto: TemplatesDataResultErrorDto = withContext(Dispatchers.IO) {
            // TemplatesFetchCoroutine takes its client inside a Ref.ObjectRef, so one is built
            // around the client here.
            TemplatesFetchCoroutine(Ref.ObjectRef<BillboardClient>().apply { element = billboardClient }).fetchTemplates()
        }

        // Only these two result codes are treated as a successful sync
        val result: List<TemplateDb>? = when (templatesResultDto.result?.result?.code) {
            "OPNT.01006" -> emptyList()
            "OPNT.00001" -> templatesResultDto.result?.data?.map { it.toTemplate() } ?: emptyList()
            else -> null
        }

        if (result != null) {
            store.saveTemplates(result)
            ListenableWorker.Result.success()
        } else {
            // The error string is the result code if there is one, otherwise the top-level error
            // code, so an unrecognised result code is passed on as it is.
            ListenableWorker.Result.failure(
                Data.Builder()
                    .putString(
                        "templates_work_error",
                        templatesResultDto.result?.result?.code
                            ?: templatesResultDto.error?.code
                    )
                    .build()
            )
        }
    } catch (ex: Throwable) {
        // A throwable other than ErrorResultException, such as a cancellation thrown out of
        // withContext, ends in failure with a null error string.
        if (ex !is ErrorResultException) {
            return ListenableWorker.Result.failure(
                Data.Builder().putString("templates_work_error", null).build()
            )
        }
        // A 401 status goes under the separate integer key work_error_code instead of the string
        // key, so readers can tell it apart from other errors.
        if (ex.statusCode != 401) {
            ListenableWorker.Result.failure(
                Data.Builder()
                    .putString("templates_work_error", ex.errorResult?.error?.code)
                    .build()
            )
        } else {
            ListenableWorker.Result.failure(
                Data.Builder().putInt("work_error_code", 401).build()
            )
        }
    }
}
