package app.bradelor.viewmodel

import app.bradelor.event.NavigateEvent
import app.bradelor.event.ShowMessageEvent
import app.common.ViewUtils

class ProcessSuccessLambda(
    private val viewModel: BradeLorViewModel,
    private val message: String
) {
    suspend fun invoke(): Any {
        // The message is posted before navigation, and otpRequest then receives that same message.
        ViewUtils.post(viewModel.messageEvents, ShowMessageEvent(message))
        ViewUtils.post(viewModel.navigateEvents, NavigateEvent())
        viewModel.otpRequest(message)
        return Unit
    }
}
