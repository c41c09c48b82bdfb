/*
 * Calls the view model's otpRequest with a null argument and returns its result.
 */
package app.bradelor.viewmodel

class OtpRequestContinuation(private val viewModel: BradeLorViewModel) {
    suspend fun invokeSuspend(): Any {
        return viewModel.otpRequest(null)
    }
}
