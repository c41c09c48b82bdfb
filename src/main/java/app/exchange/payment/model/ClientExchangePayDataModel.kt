/*
 * Mutable record of an exchange payment: payer and payee account name, code, branch and currency,
 * the sold and bought amounts, the rate with its UID, the commission, the state and the
 * idempotence key.
 */
package app.exchange.payment.model

import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountPayState

/**
 * Every field except createDate and updateDate is var, so holders can change it in place; only the
 * four BigDecimal fields are non-null.
 */
data class ClientExchangePayDataModel (
    var payerAccName: String?,
    var payerAccCode: String?,
    var payerBranch: String?,
    var payerAccCurrency: String?,
    var payeeAccName: String?,
    var payeeAccCode: String?,
    var payeeAccCurrency: String?,
    var payeeBranch: String?,

    var amountSell: BigDecimal,
    var amountBuy: BigDecimal,
    var currencyRate: BigDecimal,
    var currencyRateUID: String?,
    var commissAmount: BigDecimal,
    var commissCurrency: String?,
    var state: ClientAccountPayState?,
    var idempotenceKey: String?,
    val createDate: String?,
    val updateDate: String?
)
