/*
 * Sends the cancel-direct-debit request for one credit and turns the response into presenter
 * updates. invoke applies ContactScreenHolder before the call and VendorPaymentOtpViewModel after
 * it. It then branches on the success flag, the code and the message string. Known combinations
 * show an error, switch to confirmation, start an OTP countdown or show the cancel type. Any other
 * response falls back to refreshState. Exceptions from the call are not caught here, so they reach
 * the caller.
 */
package app.finance.credit

import app.finance.model.Credit
import app.finance.products.ui.actions.ConfirmStateKind
import app.finance.products.ui.actions.ContactScreenHolder
import app.finance.products.ui.actions.CreditInfoViewModel
import app.finance.products.ui.actions.OtpRequested
import app.finance.products.ui.actions.ShowCancelType
import app.finance.products.ui.actions.VendorPaymentOtpViewModel
import app.finance.products.ui.actions.ShowErrorMessage
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.AuthorizationRequest as DirectDebitRequest
import directdebit.domain.DirectDebitResponse

class ExecuteDirectDebitCoroutine(
    private val viewModel: DirectDebitCancelPresenter,
    private val credit: Credit,
    private val request: DirectDebitRequest
) {
    suspend fun invoke() {
        viewModel.applyUpdate(ContactScreenHolder)
        val response = execute()

        viewModel.applyUpdate(VendorPaymentOtpViewModel)
        // Each message string is matched together with its code, so the same message with a
        // different code goes to refreshState.
        if (response.success) {
            when {
                response.code == 200 && response.message == "DRBT.01014" -> {
                    viewModel.applyUpdate(ShowErrorMessage(viewModel.screen.errorTitle, viewModel.screen.directDebitDeleteError))
                }
                response.code == 200 && response.message == "DRBI.02005" -> {
                    viewModel.applyUpdate(CreditInfoViewModel)
                    viewModel.navigator.events.plus(ConfirmStateKind)
                }
                else -> viewModel.refreshState()
            }
        } else {
            when {
                response.code == 200 && response.message == "DRBI.00000" ->{
                    // The result is stored on the presenter rather than locally. If the response
                    // has no data, the field is set to null.
                    viewModel.cancelData = response.data?.cancelData
                    // A missing cancelData or timeout gives 45. For example, a timeout of 60
                    // starts the timer with 60.
                    val defaultIntervalDuration = viewModel.cancelData?.timeout?:45
                    // value of the "otp" channel, if the server sent one
                    val otpValue = viewModel.cancelData?.channels?.firstOrNull{
                        it.type == "otp"
                    }?.value
                    viewModel.countdownTimer.start(
                        defaultIntervalDuration,
                        otpValue
                    )
                    viewModel.navigator.events.plus(OtpRequested)
                }
                response.code == 202 && response.message == "DRBT.00002" -> {
                    // Looks the credit up again by the presenter's productId instead of using the
                    // constructor's credit. A miss throws, which ends invoke before ShowCancelType
                    // is applied.
                    val credit = viewModel.repository.findCredit(viewModel.productId)
                            ?: throw IllegalStateException("Credit not found")
                    viewModel.applyUpdate(ShowCancelType(credit.type))
                    viewModel.navigator.events.plus(ConfirmStateKind)
                }
                else -> viewModel.refreshState()
            }

        }
    }

    private suspend fun execute(): DirectDebitResponse {
        return viewModel.interactor.repository.cancelDirectDebit(credit.productId, request)
    }
}
