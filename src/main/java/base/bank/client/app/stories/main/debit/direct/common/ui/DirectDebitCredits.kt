package base.bank.client.app.stories.main.debit.direct.common.ui

import app.finance.model.Credit
import app.finance.repository.FinanceRepository
import app.ui.util.formatAmount
import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.network_sdk.NetworkException

/**
 * The loans a direct debit of [credit] repays, each with its next payment, and their payments' sum:
 * a mortgage's debit repays all the client's active mortgages, another loan's only itself.
 */
fun repaidCredits(finances: FinanceRepository, credit: Credit): Pair<List<CreditItem>, String> {
    val credits = when (credit.type) {
        FinanceType.CREDIT_DOM, FinanceType.MORTGAGE ->
            finances.getCredits().filter { it.state == FinanceState.ACTIVE && (it.type == FinanceType.CREDIT_DOM || it.type == FinanceType.MORTGAGE) }
        else -> listOf(credit)
    }
    val sum = credits.fold(BigDecimal.ZERO) { acc, it -> acc.add(it.schedulePayment?.fullAmount ?: BigDecimal.ZERO) }
    return credits.map { CreditItem(it.name, formatAmount(it.schedulePayment?.fullAmount ?: BigDecimal.ZERO, it.currency)) } to formatAmount(sum, credit.currency)
}

/** What the bank said of a refused call (its answer's message), or null when it said nothing. */
fun Throwable.bankMessage(): String? = ((this as? NetworkException) ?: (cause as? NetworkException))?.message
