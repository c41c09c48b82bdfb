/*
 * A view callback that runs the model's main click handler, if one is set.
 */
package app.form.fieldenummap

import android.view.View
import vendor.payment.model.VendorPaymentComponentModel

class ComponentPrimaryAction(val model: VendorPaymentComponentModel) : (View) -> Unit {
    override fun invoke(p1: View) {
        model.onClick?.invoke()
    }
}
