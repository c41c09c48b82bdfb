/*
 * Holds the source and target finances of a deposit account; both are null and the single-source
 * flag is true by default.
 */
package app.deposit.replenish

import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

data class DepositAccountDataState(
  val sourceFinance: FinanceNewModel? = null,
  val targetFinance: FinanceNewModel? = null,
  val isSingleSourceFinance: Boolean = true
)
