/*
 * Turns a Credit into a LinkDetails display model. Extension predicates on Credit sort it by state
 * and amounts, and mapCredit takes the level from the first predicate that holds. The same
 * predicates then decide which text slots are filled and in which style. Payment cards go one by
 * one through the supplied PaymentCardMapper. The resources value must be a StringResources, since
 * each label lookup here casts it.
 */
package app.credit.mapping

import java.math.BigDecimal
import app.config.ModuleMarker
import app.config.StringResources
import app.finance.model.Credit
import app.finance.util.equalsTo
import app.finance.util.notEqualsTo
import app.cards.mapping.toCreditDateFormat
import app.credit.model.CreditLevel
import app.credit.model.ItemStyle
import app.credit.model.LinkDetails
import app.credit.model.TextItem
import ru.teltarel.mbdg.android.datasource.models.FinanceState

class CreditMapper(
    val isExpanded: Boolean,
    val resources: ModuleMarker,
    val itemMapper: PaymentCardMapper
) {

    /**
     * Holds only when the credit is active, the available limit is not negative, the past-due
     * principal is present and equalsTo zero, and the debt equalsTo zero. A null past-due amount
     * makes this predicate and the next three false through the == true checks.
     */
    val Credit.isSettled: Boolean
        get() = state == FinanceState.ACTIVE && availableCreditLimit >= BigDecimal.ZERO &&
            pastDuePrincipalAmount?.equalsTo(BigDecimal.ZERO) == true &&
            debtCurrentAmount.equalsTo(BigDecimal.ZERO)

    /**
     * Like isSettled but with outstanding debt and a scheduled payment whose full amount equalsTo
     * zero; a missing schedulePayment makes it false.
     */
    val Credit.isSettledWithLoan: Boolean
        get() = state == FinanceState.ACTIVE && availableCreditLimit >= BigDecimal.ZERO &&
            pastDuePrincipalAmount?.equalsTo(BigDecimal.ZERO) == true &&
            debtCurrentAmount.notEqualsTo(BigDecimal.ZERO) &&
            schedulePayment?.let { it.fullAmount.equalsTo(BigDecimal.ZERO) } == true

    /**
     * Differs from isSettledWithLoan only in a non-zero scheduled full amount, so the two cannot
     * hold together.
     */
    val Credit.isLoanOverdue: Boolean
        get() = state == FinanceState.ACTIVE && availableCreditLimit >= BigDecimal.ZERO &&
            pastDuePrincipalAmount?.equalsTo(BigDecimal.ZERO) == true &&
            debtCurrentAmount.notEqualsTo(BigDecimal.ZERO) &&
            schedulePayment?.let { it.fullAmount.notEqualsTo(BigDecimal.ZERO) } == true

    /**
     * Needs a present, strictly positive past-due principal; debt and schedule are not checked.
     */
    val Credit.hasOverdraft: Boolean
        get() = state == FinanceState.ACTIVE && availableCreditLimit >= BigDecimal.ZERO &&
            pastDuePrincipalAmount?.let { it > BigDecimal.ZERO } == true

    /**
     * Checks the own amount, not the limit, so it can hold when the limit is negative and all the
     * predicates above are false.
     */
    val Credit.hasNegativeBalance: Boolean
        get() = state == FinanceState.ACTIVE && availableOwnAmount < BigDecimal.ZERO

    val Credit.isBlocked: Boolean
        get() = state == FinanceState.BLOCKED

    val Credit.isClosed: Boolean
        get() = state == FinanceState.CLOSED

    fun mapCredit(credit: Credit): LinkDetails {
        // Order matters because several predicates can hold at once, such as hasOverdraft with
        // hasNegativeBalance, and the earlier branch wins. An active credit with a negative limit
        // and a non-negative own amount, or any state other than the three checked, falls to
        // DEFAULT.
        val creditLevel = when {
            credit.isSettled -> CreditLevel.DEFAULT
            credit.isSettledWithLoan -> CreditLevel.ACCENT
            credit.isLoanOverdue -> CreditLevel.ACCENT
            credit.hasOverdraft -> CreditLevel.ATTENTION
            credit.hasNegativeBalance -> CreditLevel.ALARMING
            credit.isBlocked -> CreditLevel.BLOCKED
            credit.isClosed -> CreditLevel.CLOSED
            else -> CreditLevel.DEFAULT
        }
        val items = credit.cards.map { paymentCard -> itemMapper.map(paymentCard) }
        return LinkDetails(
            creditLevel = creditLevel,
            productId = credit.productId,
            money = buildString {
                append(credit.availableCreditLimit).append(" ")
                append(credit.currency)
            },
            statusText = when {
                // Example: active, limit 1000, past-due 0, debt 200 and a scheduled full amount of
                // 50 make isLoanOverdue true. That gives ACCENT, this creditLabel text, "200" plus
                // currency as spare text, then loanOverdueLabel, the payment date,
                // paymentAmountLabel and "50" plus currency.
                credit.isSettled || credit.isSettledWithLoan || credit.isLoanOverdue -> TextItem(buildString {
                    append((resources as StringResources).creditLabel).append(" ")
                })
                // Overdraft and negative balance share the READ style.
                credit.hasOverdraft || credit.hasNegativeBalance -> TextItem(buildString {
                    append((resources as StringResources).creditLabel).append(" ")
                }, ItemStyle.READ)
                credit.isBlocked -> TextItem(buildString {
                    append(credit.name).append(" ")
                    append((resources as StringResources).blockedLabel)
                })
                credit.isClosed -> TextItem(buildString {
                    append(credit.name).append(" ")
                    append((resources as StringResources).closedLabel)
                })
                else -> null
            },
            spareText = when {
                credit.isSettled || credit.isSettledWithLoan || credit.isLoanOverdue -> TextItem(buildString {
                    append("${credit.debtCurrentAmount} ")
                    append(credit.currency)
                })
                // Here the debt is shown in the ALARM style.
                credit.hasOverdraft || credit.hasNegativeBalance -> TextItem(buildString {
                    append("${credit.debtCurrentAmount} ")
                    append(credit.currency)
                }, ItemStyle.ALARM)
                else -> null
            },
            spareFirstText = when {
                credit.isSettled -> TextItem((resources as StringResources).settledLabel)
                credit.isSettledWithLoan -> TextItem(buildString {
                    append((resources as StringResources).settledWithLoanLabel).append(" ")
                })
                credit.isLoanOverdue -> TextItem(buildString {
                    append((resources as StringResources).loanOverdueLabel).append(" ")
                })
                credit.hasOverdraft || credit.hasNegativeBalance -> TextItem(buildString {
                    append((resources as StringResources).overdraftLabel).append(" ")
                }, ItemStyle.READ)
                else -> null
            },
            spareSecondText = when {
                credit.isSettledWithLoan || credit.isLoanOverdue -> {
                    // Both predicates already required a non-null schedulePayment, so this branch
                    // yields a date item.
                    credit.schedulePayment?.let {
                        TextItem(buildString {
                            append(it.paymentDate.toCreditDateFormat()).append(" ")
                        })
                    }
                }
                else -> null
            },
            spareThirdText = when {
                credit.isLoanOverdue -> TextItem(buildString {
                    append((resources as StringResources).paymentAmountLabel).append(" ")
                })
                else -> null
            },
            spareFourthText = when {
                credit.isLoanOverdue -> credit.schedulePayment?.let { payment ->
                    TextItem(buildString {
                        append(payment.fullAmount.toString()).append(" ")
                        append(credit.currency)
                    })
                }
                // A negative balance without overdraft can have a null past-due amount, and then
                // this slot stays null.
                credit.hasOverdraft || credit.hasNegativeBalance -> credit.pastDuePrincipalAmount?.let { overdraft ->
                    TextItem(buildString {
                        append(overdraft.toString()).append(" ")
                        append(credit.currency)
                    }, ItemStyle.ALARM)
                }
                else -> null
            },
            isExpanded = isExpanded,
            items = items,
            hasMoreItems = credit.cards.size > 2,
            // Only the first two items are shown while there are more of them
            itemsVisible = when (credit.cards.size > 2) {
                // subList gives a view of the first two mapped items.
                true -> items.subList(0, 2)
                false -> null
            }
        )
    }
}
