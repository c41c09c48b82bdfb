/*
 * Logging callback for handleError that reports the captured error with the
 * LoyaltyExceptionHandler's presenter and context name.
 */
package app.loyalty.manage.connect

internal class ErrorLogLambda(
    private val error: Throwable,
    private val handler: LoyaltyExceptionHandler
) : Function0<Unit> {
    override fun invoke() {
        logErrorStatic(handler.viewModel, handler.contextName, error)
    }
}
