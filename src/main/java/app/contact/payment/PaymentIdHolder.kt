/*
 * Exposes a payment id as read-only LiveData, together with a setter for it.
 */
package app.contact.payment

import androidx.lifecycle.LiveData

internal interface PaymentIdHolder {
    val paymentId: LiveData<String>

    fun setPaymentId(paymentId: String)
}
