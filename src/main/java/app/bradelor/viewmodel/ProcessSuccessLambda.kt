/*
 * Posts the message, then a navigation event, then passes the same message to otpRequest.
 */
package app.bradelor.viewmodel

import app.bradelor.event.NavigateEvent
import app.bradelor.event.ShowMessageEvent

class ProcessSuccessLambda(
    private val viewModel: BradeLorViewModel,
    private val message: String
) {
    suspend fun invoke(): Any {
        viewModel.messageEvents.postValue(ShowMessageEvent(message))
        viewModel.navigateEvents.postValue(NavigateEvent())
        // Runs only after both events have been posted.
        viewModel.otpRequest(message)
        return Unit
    }
}
