package app.bradelor.viewmodel

import app.bradelor.event.BradeLorErrorEvent
import app.common.ViewUtils

class BradeLorResetLambda(private val viewModel: BradeLorViewModel) {
    fun invoke(): Unit {
        // Each call posts a new BradeLorErrorEvent on the navigation stream, not the message
        // stream.
        ViewUtils.post(viewModel.navigateEvents, BradeLorErrorEvent())
    }
}
