package app.mobile.client.android.userstories.authorized.main.debit.domain

import app.finance.model.Credit
import app.mobile.client.android.userstories.authorized.payments.credit.model.PaymentTypeResponse
import credit.pay.data.mapper.PaymentTypeMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.services.CreditPayService

/** Asks the bank how a credit is repaid: by direct debit from an own account or by a transfer. */
class DirectDebitInteractor(private val service: CreditPayService) {

    private val mapper = PaymentTypeMapper()

    suspend fun checkDirectDebit(credit: Credit): PaymentTypeResponse = withContext(Dispatchers.IO) {
        mapper.map(service.getPaymentType(credit.accountCode ?: credit.productId, credit.type.name))
    }
}
