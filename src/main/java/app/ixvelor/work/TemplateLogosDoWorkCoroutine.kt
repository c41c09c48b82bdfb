package app.ixvelor.work

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import app.client.di.AppComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.works.works.TemplateLogosWork

class TemplateLogosDoWorkCoroutine(
    private val work: TemplateLogosWork,
) {

    /**
     * Any throwable raised inside the try, including from the fetch, ends as Result.failure via
     * handleError.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun run(scope: CoroutineScope): Result {
        return try {
            // The cast throws on any other component type, which also ends as a failure.
            val component = work.syncComponent as AppComponentImpl
            val client = component.billboardClient
            val store = component.actionsStore

            if (store.isAuthorized.not()) {
                // Cancels the caller's whole scope, not only this call, before returning.
                scope.cancel()
                return Result.failure()
            }

            // Only the fetch runs on Dispatchers.IO; a null result or null data yields an empty
            // list, which is still saved.
            val templateLogos = scope
                .async(Dispatchers.IO) { client.templateService.getTemplateLogos().result?.data }
                .await()?.map { with(work) { it.toDb() } } ?: emptyList()

            store.saveTemplateLogos(templateLogos)

            Result.success()
        } catch (throwable: Throwable) {
            handleError(throwable)
        }
    }

    // A 401 response is reported by its code, any other error by its message.
    private fun handleError(throwable: Throwable): Result {
        return if (throwable is ErrorResultException) {
            if (throwable.statusCode == 401) {
                val data = Data(mapOf("work_error_code" to 401))
                Data.toByteArrayInternal(data)
                Result.failure(data)
            } else {
                val errorMessage = work.getErrorMessage(throwable)
                val data = Data(mapOf("templates_work_error" to errorMessage))
                Data.toByteArrayInternal(data)
                Result.failure(data)
            }
        } else {
            val data = Data(mapOf("templates_work_error" to work.getErrorMessage(throwable)))
            Data.toByteArrayInternal(data)
            Result.failure(data)
        }
    }
}
