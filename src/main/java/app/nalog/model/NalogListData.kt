/*
 * Holds one list entry; sum is null when missing or unparseable.
 */
package app.nalog.model

import java.math.BigDecimal

data class NalogListData (
    val nalogId: String,
    val purpose: String?,
    val docDate: String?,
    val status: ValidationStatus,
    val sum: BigDecimal?
)
