/*
 * Pairs a sum amount with a sort value, both as BigDecimal.
 */
package autopay.model

import java.math.BigDecimal

data class MobileAutoPayProviderSumItem(
    val sum: BigDecimal,
    val sort: BigDecimal
)
