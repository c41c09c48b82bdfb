/*
 * The contract for a payment form component: it exposes its view and accepts a model and a
 * decorator item.
 */
package app.form.fieldenummap

import android.view.View
import vendor.payment.model.VendorPaymentComponentModel

interface PaymentComponentView {
    val view: View

    fun setModel(model: VendorPaymentComponentModel)

    fun setItem(item: PaymentComponentDecoratorItem)
}
