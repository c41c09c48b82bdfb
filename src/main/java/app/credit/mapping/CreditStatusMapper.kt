/*
 * Builds a CreditCheck list entry for a credit: the amount line, a status hint, an overdue alarm
 * and a payment description. toCreditItem computes the amount itself and delegates the other three
 * to open builder methods, so a subclass that overrides them changes what toCreditItem returns.
 * Those builders classify the credit through the two private predicates isDebt and isZeroBalance.
 */
package app.credit.mapping

import app.cards.mapping.DateFormatUtils
import app.config.StringResources
import app.finance.model.Credit
import app.finance.products.ui.items.CreditCheck
import app.finance.products.ui.items.ItemStyle
import app.finance.products.ui.items.ListItem
import app.ui.util.absoluteValue
import app.ui.util.formatAmount
import app.ui.util.isLessThan
import app.ui.util.isPresent
import app.ui.util.orZero
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import java.math.BigDecimal

open class CreditStatusMapper(
    private val isDetailed: Boolean,
    private val accountNumber: String?,
    private val source: StringResources
) {

    fun toCreditItem(credit: Credit): CreditCheck {
        // Both branches show the same formatted debt, passed through absoluteValue, with its
        // currency; only non-active credits get ItemStyle.READ.
        val title = if (credit.state != FinanceState.ACTIVE) {
            StringBuilder()
                .append(formatAmount(credit.debtCurrentAmount.absoluteValue()))
                .append(" ")
                .append(credit.currency)
                .toString()
                .let { builder -> ListItem(text = builder, style = ItemStyle.READ) }
        } else {
            StringBuilder()
                .append(formatAmount(credit.debtCurrentAmount.absoluteValue()))
                .append(" ")
                .append(credit.currency)
                .toString()
                .let { builder -> ListItem(text = builder) }
        }

        val hint = buildStatusMessage(credit)
        val alarm = buildOverdueAlarm(credit)
        val description = buildDescription(credit)

        // isAccountHidden is true only when accountNumber is non-blank and differs from the
        // credit's accountCode; a null or blank accountNumber never hides the account.
        return CreditCheck(
            id = credit.productId,
            name = credit.name,
            amount = title,
            hint = hint,
            alarm = alarm,
            description = description,
            isDetailed,
            isAccountHidden = accountNumber?.isNotBlank() == true && !credit.accountCode.equals(accountNumber),
            credit.type
        )
    }

    /**
     * Branches are tried in order, so a debt wins over a zero balance; both of those require an
     * active state, so every non-active credit reaches the notActiveMessage, and active credits
     * matching neither get null.
     */
    open fun buildStatusMessage(credit: Credit): ListItem? = when {
        credit.isDebt() -> ListItem(text = source.debtMessage)

        // An unauthorized overdraft always gets overdraftHint; other types get overdueHint only
        // when pastDuePrincipalAmount is non-null, otherwise null.
        credit.isZeroBalance() -> when (credit.type) {
            FinanceType.UNAUTHORIZED_OVERDRAFT ->
                StringBuilder()
                    .append(source.overdraftHint)
                    .append(" ")
                    .toString()
                    .let { builder -> ListItem(text = builder, style = ItemStyle.READ) }
            else ->
                (credit.pastDuePrincipalAmount)
                    ?.let {
                        StringBuilder()
                            .append(source.overdueHint)
                            .append(" ")
                            .toString()
                            .let { builder -> ListItem(text = builder, style = ItemStyle.READ) }
                    }
        }

        credit.state != FinanceState.ACTIVE ->
            ListItem(text = source.notActiveMessage)

        else -> null
    }

    open fun buildOverdueAlarm(credit: Credit): ListItem? {
        return if (credit.isZeroBalance()) {
            when (credit.type) {
                // For an unauthorized overdraft the alarm sums debt and accrued interest, e.g.
                // debt 1000 and interest 25 give formatAmount(1025) with the currency; other types
                // show the raw past-due principal, or null when it is missing.
                FinanceType.UNAUTHORIZED_OVERDRAFT ->
                    StringBuilder()
                        .append(formatAmount(credit.debtCurrentAmount + credit.accruedInterestAmount))
                        .append(" ")
                        .append(credit.currency)
                        .toString()
                        .let { ListItem(text = it, style = ItemStyle.ALARM) }
                else ->
                    credit.pastDuePrincipalAmount
                        ?.let {
                            StringBuilder()
                                .append(it)
                                .append(" ")
                                .append(credit.currency)
                                .toString()
                                .let { builder -> ListItem(text = builder, style = ItemStyle.ALARM) }
                        }
            }
        } else null
    }

    /**
     * Text is amountLabel, a space, the formatted payment date, then dueDateLabel, the full amount
     * and the currency; a debt credit with no schedulePayment gets null.
     */
    open fun buildDescription(credit: Credit): String? {
        return if (credit.isDebt()) {
            credit.schedulePayment?.let { schedule ->
                StringBuilder()
                    .append(source.amountLabel)
                    .append(" ")
                    .append(DateFormatUtils.formatMonthDay(schedule.paymentDate))
                    .append(source.dueDateLabel)
                    .append(" ")
                    .append(schedule.fullAmount)
                    .append(" ")
                    .append(credit.currency)
                    .toString()
            }
        } else null
    }

    /**
     * A debt needs an active state and a past-due principal that passes the isPresent helper.
     */
    private fun Credit.isDebt(): Boolean = state == FinanceState.ACTIVE && pastDuePrincipalAmount.isPresent()

    /**
     * Zero balance here is an active credit whose past-due principal, taken through orZero, is
     * less than zero.
     */
    private fun Credit.isZeroBalance(): Boolean = state == FinanceState.ACTIVE && pastDuePrincipalAmount.orZero().isLessThan(BigDecimal.ZERO)
}
