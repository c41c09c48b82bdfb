package app.finance.directdebit.model

import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/**
 * A transfer's default pair: the source and target accounts, whether either is the only one its
 * side allows (and so can't be changed), and the target found when it can't be told from the source.
 */
data class FinanceTransferAccounts(
    val sourceFinance: FinanceModel? = null,
    val targetFinance: FinanceModel? = null,
    val isLockSource: Boolean = false,
    val isLockTarget: Boolean = false,
    val targetFinances: FinanceModel? = null
)
