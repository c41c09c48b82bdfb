/*
 * Runs template synchronisation as a WorkManager background job. doWork moves onto the IO
 * dispatcher and passes syncTemplates both the worker and the coroutine scope, then returns
 * whatever Result that call produces. The worker also gets an AppComponent from Koin on demand,
 * and its companion holds a fixed list of template operation types.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import app.ixvelor.work.syncTemplates
import app.template.data.TemplateOperationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class TemplatesWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved from Koin on first read, not when WorkManager builds the worker, so a missing
     * binding only fails at use.
     */
    internal val component: AppComponent by inject()

    /**
     * this@TemplatesWork gives the callee the worker itself, while plain this is the withContext
     * scope.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { syncTemplates(this@TemplatesWork, this) }

    companion object {
        /**
         * Twelve operation types in a fixed order, held once in the companion and shared by every
         * instance.
         */
        val templateTypes = listOf(
            TemplateOperationType.INTERNAL_OWN_ACCOUNT,
            TemplateOperationType.INTERNAL_BY_ACCOUNT,
            TemplateOperationType.INTERNAL_BY_CARD,
            TemplateOperationType.INTERNAL_BY_PHONE,
            TemplateOperationType.SERVICE_PAY,
            TemplateOperationType.REQUISITE_LEGAL_PAYMENT,
            TemplateOperationType.REQUISITE_PRIVATE_PAYMENT,
            TemplateOperationType.REQUISITE_BUDGET_PAYMENT,
            TemplateOperationType.INTERNAL_TRANSFER_P2P,
            TemplateOperationType.FROM_ANOTHER_CARD_P2P,
            TemplateOperationType.RB_CUSTOMER_TRANSFER_P2P,
            TemplateOperationType.TO_ANOTHER_CARD_P2P,
        )
    }
}
