package app.deposit.replenish.model

import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import java.math.BigDecimal

/** The account the money comes [from] and the one it goes [to]; [isToSelected] when the user just chose [to]. */
data class AccountPair(val from: FinanceNewModel?, val to: FinanceNewModel?, val isToSelected: Boolean = false)

/** Whether a top-up may go between two accounts. */
enum class AccountCheckResult { VALID, ACCOUNT_DUPLICATE_FROM, ACCOUNT_DUPLICATE_TO }

/**
 * What the amount typed is checked against: the source [finance], the limit's [errorMessage], whether nothing was
 * typed yet ([isMaximal]), whether the [commission] in [commissionCurrency] was had for this very amount
 * ([isCommissionApplied]) and the deposit's smallest contribution ([maxAmount]).
 */
data class TransferData(
    val finance: FinanceNewModel?,
    val errorMessage: String?,
    val amount: BigDecimal,
    val isMaximal: Boolean,
    val isCommissionApplied: Boolean,
    val commission: BigDecimal,
    val commissionCurrency: String?,
    val maxAmount: BigDecimal?
)

/** The accounts to choose the source from, [selectedId] the one chosen now. */
data class SelectAccountEvent(val finances: List<FinanceNewModel>, val selectedId: String)
