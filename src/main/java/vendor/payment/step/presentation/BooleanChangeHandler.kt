/*
 * Turns a checked-state change into a changeBoolean call for the item at a fixed position, run in
 * the view model's coroutine scope and context.
 */
package vendor.payment.step.presentation

import kotlinx.coroutines.launch

internal class BooleanChangeHandler(
    private val viewModel: VendorPaymentStepViewModel,
    private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        viewModel.scope.launch(viewModel.context) {
            changeBoolean(viewModel, position, isChecked)
        }
    }
}
