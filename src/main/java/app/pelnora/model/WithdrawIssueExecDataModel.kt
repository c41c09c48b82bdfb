/*
 * Holds the sum for a withdraw execute request as a BigDecimal.
 */
package app.pelnora.model

import java.math.BigDecimal

data class WithdrawIssueExecDataModel(
        val sum: BigDecimal

)
