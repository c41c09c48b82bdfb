/*
 * Request data for a deposit: codes, currency, minimum threshold sum and term.
 */
package app.deposit.model

import java.math.BigDecimal

data class PreconditionBody(
    val id: String,
    val depositCode: List<String>,
    val currency: String,
    val minThresholdSum: BigDecimal,
    val termId: String
    )
