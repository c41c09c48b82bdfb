/*
 * Result of an exchange execution: payment id, sold and bought amounts with their currencies,
 * authorization, execution state and update time, where every field may be null.
 */
package app.exchange.payment.model

import app.transfer.interactor.model.Authorization
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecStateDto

data class ExchangeExecData(
    val paymentId: String?,
    val amountSell: BigDecimal?,
    val amountBuy: BigDecimal?,
    val payerAccCurrency: String?,
    val payeeAccCurrency: String?,
    val authorize: Authorization?,
    val state: ClientAccountExecStateDto?,
    val updateDate: String?
)
