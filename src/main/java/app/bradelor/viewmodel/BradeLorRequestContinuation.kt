/*
 * Calls the view model's bradeLorRequest with all four arguments null and returns its result.
 */
package app.bradelor.viewmodel

class BradeLorRequestContinuation(
    private val viewModel: BradeLorViewModel
) {
    suspend fun invokeSuspend(): Any {
        return viewModel.bradeLorRequest(
            null,
            null,
            null,
            null
        )
    }
}
