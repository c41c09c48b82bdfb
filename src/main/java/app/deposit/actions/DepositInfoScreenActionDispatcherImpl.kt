/*
 * Routes deposit-screen operations to the shared actions router. Early demands are posted as
 * events and rename calls the router directly. Replenishment runs a coroutine that shows progress,
 * loads the deposit's currency and minimum contribution, then opens the replenish result.
 * progressEvents carries the progress changes, and ReplenishExceptionHandler also posts to it when
 * that coroutine fails.
 */
package app.deposit.actions

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.datasource.models.OperationId
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import ru.teltarel.mbdg.android.userstories.authorized.actions.ActionShowProgressEventArgs
import ru.teltarel.mbdg.android.userstories.authorized.actions.CommonActionsRouter
import ru.teltarel.mbdg.android.userstories.authorized.actions.EarlyDemandEvent
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen
import app.productinfo.binders.isSixthDigitZero as isSuccess
import ru.teltarel.mbdg.android.userstories.authorized.products.deposit.domain.ReplenishDepositInteractor
import timber.log.Timber

class DepositInfoScreenActionDispatcherImpl(
    val commonActionsRouter: CommonActionsRouter,
    val depositInteractor: ReplenishDepositInteractor
) : DepositActionsDispatcher, FragmentAware<DepositInfoScreen> {

    /**
     * Written both here and by ReplenishExceptionHandler; the screen reads it through
     * progressState as plain LiveData.
     */
    val progressEvents = LiveEvent<ActionShowProgressEventArgs>()
    val progressState: LiveData<ActionShowProgressEventArgs>
        get() = progressEvents

    /**
     * Returns at once; for REPLENISHMENT the outcome arrives later through the router.
     */
    fun dispatchAction(
        operationId: OperationId,
        productId: String
    ) {
        when (operationId) {
            OperationId.PARTIAL_EARLY_DEMAND -> {
                // false marks a partial early demand; FULL_EARLY_DEMAND below sends true for the
                // same productId.
                commonActionsRouter.earlyDemandEvents.postValue(EarlyDemandEvent(productId, false))
            }
            OperationId.FULL_EARLY_DEMAND -> {
                commonActionsRouter.earlyDemandEvents.postValue(EarlyDemandEvent(productId, true))
            }
            OperationId.RENAME -> {
                commonActionsRouter.rename(productId)
            }
            OperationId.REPLENISHMENT -> {
                // Keyed by CoroutineExceptionHandler's companion key, so coroutines find it as the
                // handler for uncaught failures of this launch.
                val exceptionHandler = ReplenishExceptionHandler(CoroutineExceptionHandler, this, productId)

                // A fresh scope per request on the main thread; a SupervisorJob with no parent
                // lets a failure end only this coroutine and reach the handler.
                CoroutineScope(
                    Dispatchers.Main
                            + SupervisorJob()
                            + exceptionHandler
                ).launch(exceptionHandler) {
                    progressEvents.postValue(ActionShowProgressEventArgs(true))

                    // Keeps the progress shown for at least one second before any request goes
                    // out.
                    delay(1000)

                    val accountCode = productId
                        ?: throw IllegalStateException("Account code for minimumContribution request is null")
                    // A missing deposit or currency throws, and the handler turns that into a
                    // progress reset and a result with no contribution.
                    val currency = depositInteractor.getDeposit(accountCode)?.currency
                        ?: throw IllegalStateException("Invalid currency")

                    val response = depositInteractor.getMinimumContribution(accountCode, currency)
                    // Reached only after a normal result; thrown failures reset progress in the
                    // handler instead. Reset before navigating, as the handler does, while the page
                    // still observes it.
                    progressEvents.postValue(ActionShowProgressEventArgs(false))
                    // A failing code still opens the result screen, only with a null contribution.
                    if (response.result?.code.isSuccess()) {
                        // Null data or a null minimum contribution also yields null here.
                        val contribution = response.data?.minimumContribution?.toString()
                        commonActionsRouter.showReplenishResult(productId, contribution)
                    } else {
                        commonActionsRouter.showReplenishResult(productId, null)
                    }
                }
            }
            else -> {
                // Any other operation ID is only logged; nothing is posted or opened.
                val errorMessage = "Unsupported actionId " + operationId + " received!"

                Timber.e(errorMessage)
            }
        }
    }

    /**
     * Forwards the screen only when the router is itself FragmentAware for it; otherwise attaching
     * does nothing.
     */
    override fun attach(context: DepositInfoScreen) {
        (commonActionsRouter as? FragmentAware<DepositInfoScreen>)?.attach(context)
    }

}
