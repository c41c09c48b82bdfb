package app.client.di

import app.config.StringResources
import app.payment.processing.PaymentGateway
import app.payment.processing.PaymentStateInteractor
import app.store.BillboardClient

/** The provider payment's SMS code: the bank's calls and the reading of its answers. */
class PaymentModule(private val client: BillboardClient, private val source: StringResources) {

    fun paymentRepository() = PaymentGateway(client.vendorPaymentService)

    fun paymentInteractor() = PaymentStateInteractor(source)
}
