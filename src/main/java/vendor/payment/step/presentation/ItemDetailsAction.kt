/*
 * Builds a contact model for the tapped position and dispatches it as a contact action through the
 * router's adapter notifier.
 */
package vendor.payment.step.presentation

import vendor.payment.model.VendorContactModel

internal class ItemDetailsAction(
    private val viewModel: VendorPaymentStepViewModel,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val adapterModel = VendorContactModel(
            paymentId = viewModel.paymentId,
            selectedContact = position,
            contactGroup = viewModel.cards?.getOrNull(position)?.value,
            null
        )
        viewModel.router.adapterNotifier.dispatch(contactAction(adapterModel))
    }
}
