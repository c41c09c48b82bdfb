/*
 * Handles coroutine exceptions in the payment step: it logs them with Timber, then passes them to
 * handleError with two callbacks on the shared DirectDebitModel, one sending
 * VendorPaymentOtpViewModel and one calling retryPayment.
 */
package app.directdebit.viewmodel

import app.directdebit.ui.VendorPaymentOtpViewModel
import core.util.handleError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

internal class PaymentExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val viewModel: DirectDebitModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        handleError(exception, {
            viewModel.sendEvent(VendorPaymentOtpViewModel)
        }, { viewModel.retryPayment() })
    }
}
