/*
 * Mutable exchange execution outcome whose defaulted fields allow empty construction and filling
 * in later.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import app.exchange.payment.model.ExchangeExecData

data class ExchangeExecResultErrorData(
    var code: String? = null,
    var status: Int? = null,
    var isError: Boolean = false,
    var data: ExchangeExecData? = null
)
