/*
 * A zero-argument callback that shows the error of the handler's view model.
 */
package app.replenishment.credit.coroutines

class ErrorRetryAction(
    private val handler: CoroutineErrorHandler
) : Function0<Unit> {

    override fun invoke() {
        handler.viewModel.showError()
    }
}
