/*
 * Logging callback for handleError that reports the captured error with the
 * ViewModelExceptionHandler's presenter and context name.
 */
package app.loyalty.manage.connect

internal class HandlerErrorLogLambda(
    private val error: Throwable,
    private val handler: ViewModelExceptionHandler
) : Function0<Unit> {
    override fun invoke() {
        logErrorStatic(handler.viewModel, handler.contextName, error)
    }
}
