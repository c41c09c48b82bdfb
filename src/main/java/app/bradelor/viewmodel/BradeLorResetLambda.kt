package app.bradelor.viewmodel

import app.bradelor.event.BradeLorErrorEvent

class BradeLorResetLambda(private val viewModel: BradeLorViewModel) {
    fun invoke(): Unit {
        // Each call posts a new BradeLorErrorEvent on the navigation stream, not the message
        // stream.
        viewModel.navigateEvents.postValue(BradeLorErrorEvent())
    }
}
