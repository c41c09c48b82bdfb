/*
 * Runs a payment inside the caller's CoroutineScope: it checks the network, updates view model
 * state, loads and validates the invoice, then processes the payment result. start is an
 * extension, so it needs a CoroutineScope receiver, and it replaces the view model's onCompleted
 * callback twice.
 */
package vendor.payment.step.presentation

import app.cards.mapping.NetworkUtils
import app.productinfo.binders.isSixthDigitZero
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Performs payment operation.
 */
private class StartPaymentWithInvoiceCoroutine(private val vm: PaymentViewModel,
    private val paymentId: String?) {

    /**
     * Performs payment operation.
     */
    fun CoroutineScope.start() {
        launch {
            if (!NetworkUtils.isNetworkAvailable()) {
                vm.showError(
                    "Нет доступа в интернет"
                )
                // With no network the job ends after showing the error, so no state update or
                // invoice load happens.
                return@launch
            }
            vm.updateState()
            // This callback reloads and revalidates the invoice before processing, and it stays
            // stored only until the reassignment after the first load.
            vm.onCompleted = {
                vm.paymentJob = vm.coroutineScope.launch(vm.dispatcher) {
                    // Continue with payment processing
                    val result = launch(vm.errorHandler) {
                        val invoice = vm.loadInvoiceDetails(vm.amountData)
                        if (!invoice.status.isSixthDigitZero()) {
                            throw IllegalStateException("Invalid invoice response")
                        }
                    }
                    // join waits for the invoice check to end before processing is launched.
                    result.join()
                    launch(vm.dispatcher) {
                        vm.processPaymentResult(paymentId)
                    }
                }
            }

            // First load invoice data
            var invoiceFailed = false
            val loadInvoiceJob = launch(vm.errorHandler) {
                // An invoice whose status has a nonzero sixth digit is rejected; the failure is
                // passed to vm.errorHandler and processing is skipped.
                try {
                    val invoice = vm.loadInvoiceDetails(vm.amountData)
                    if (!invoice.status.isSixthDigitZero()) {
                        throw IllegalStateException("Invalid invoice response")
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the job still cancels normally instead of being
                    // counted as an invoice failure.
                    throw e
                } catch (e: Exception) {
                    invoiceFailed = true
                    vm.errorHandler.handleException(coroutineContext, e)
                }
            }

            // Joining makes sure invoiceFailed has its final value before it is read.
            loadInvoiceJob.join()
            if (invoiceFailed) return@launch
            // The replacement callback processes the payment without reloading the invoice, which
            // has just been validated.
            vm.onCompleted = {
                vm.paymentJob = vm.coroutineScope.launch(vm.dispatcher) {
                    // Continue with payment processing
                    vm.processPaymentResult(
                        paymentId
                    )
                }
            }
            vm.processPaymentResult(paymentId)
        }
    }
}
