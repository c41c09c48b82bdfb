/*
 * Immutable record of one financial product; only accountCode may be absent.
 */
package ru.teltarel.mbdg.android.datasource.models

import java.math.BigDecimal

data class FinanceNewModel(
    val accountCode: String?,
    val productId: String,
    val balance: BigDecimal,
    val currency: String,
    val name: String,
)
