/*
 * Turns a number field's text change into a changeNumber call for a fixed position, run in the
 * view model's coroutine scope.
 */
package vendor.payment.step.presentation

import kotlinx.coroutines.launch

internal class NumberChangeHandler(
    private val viewModel: VendorPaymentStepViewModel,
    private val position: Int
) : (CharSequence?) -> Unit {
    override fun invoke(s: CharSequence?) {
        // Copies the text before launching, so the coroutine gets a fixed snapshot; null stays
        // null.
        val value = s?.toString()
        viewModel.scope.launch(viewModel.context) {
            changeNumber(viewModel, position, value)
        }
    }
}
