/*
 * A view callback that runs the model's right-button click handler if set; otherwise the click
 * does nothing.
 */
package app.form.fieldenummap

import android.view.View
import vendor.payment.model.VendorPaymentComponentModel

class ComponentSecondaryAction(
    componentsFactory: ComponentsFactory,
    val model: VendorPaymentComponentModel
) : (View) -> Unit {
    override fun invoke(p1: View) {
        model.onRightButtonClick?.invoke()
    }
}
