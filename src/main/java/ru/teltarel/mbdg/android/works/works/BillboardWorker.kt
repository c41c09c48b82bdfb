/*
 * WorkManager worker whose doWork hands the IO coroutine scope to doWorkLambda. applyBillboardData
 * copies figures and style lists from billboard and style responses into a FinanceStore. service
 * is resolved lazily from Koin's root scope.
 */
package ru.teltarel.mbdg.android.works.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import app.finance.store.ActionsStoreContract
import app.base.client.core.store.ElementStylesAction
import app.base.client.core.store.FigureStylesAction
import app.store.FinanceStore
import app.base.client.core.ui.ext.common.coroutines.scope.launchInScope
import app.ixvelor.work.doWorkLambda
import app.ixvelor.work.ClientRepositoryLazy
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinComponent
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.dto.ResponseBillboardErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.StyleResponseErrorDto

class BillboardWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(
    context,
    parameters
), KoinComponent {
    val service: AppComponent by lazy(ClientRepositoryLazy(getKoin()._scopeRegistry.rootScope, null, null))

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { doWorkLambda(this) }

    /**
     * A null anywhere along either response's data chain yields an empty list rather than skipping
     * the update. The store must be a FinanceStore or the cast throws ClassCastException. Figures
     * are updated directly first, and then the element and figure style actions are passed to the
     * store's scope through launchInScope.
     */
    fun applyBillboardData(
        store: ActionsStoreContract,
        billboardResponse: ResponseBillboardErrorDto,
        stylesResponse: StyleResponseErrorDto
    ) {
        val res = billboardResponse.data?.data?.figures ?: emptyList()
        val stylesData = stylesResponse.data?.data
        val styles = stylesData?.elementStyles ?: emptyList()
        val figureStyleDescriptionData = stylesData?.figureStyles ?: emptyList()
        with(store as FinanceStore) {
            updateFigures(res)
            scope.launchInScope(ElementStylesAction(store, styles))
            scope.launchInScope(FigureStylesAction(store, figureStyleDescriptionData))
        }
    }
}
