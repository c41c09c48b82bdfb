/*
 * Posts a show-loading event, suspends for the view model's delayTime, then posts a hide-loading
 * event.
 */
package app.bradelor.viewmodel

import app.bradelor.event.HideLoadingEvent
import app.bradelor.event.ShowLoadingEvent
import kotlinx.coroutines.delay

class ProcessErrorLambda(private val viewModel: BradeLorViewModel) {
    suspend fun invoke(): Any {
        viewModel.postEvent(ShowLoadingEvent())
        // If the coroutine is cancelled during this delay, the hide event is never posted.
        delay(viewModel.delayTime)
        viewModel.postEvent(HideLoadingEvent())
        return Unit
    }
}
