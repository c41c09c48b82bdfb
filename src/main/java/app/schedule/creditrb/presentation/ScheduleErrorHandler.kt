/*
 * Logs exceptions from the schedule load coroutine with Timber and turns them into the default
 * error state on the view model.
 */
package app.schedule.creditrb.presentation

import app.credit.schedule.presentation.ScheduleErrorAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ScheduleErrorHandler(
    context: CoroutineContext.Key<*>,
    private val viewModel: CreditRbScheduleViewModel
) : AbstractCoroutineContextElement(context), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.updateState(ScheduleErrorAction())
    }
}
