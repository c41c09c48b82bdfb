/*
 * Turns a payment card and its linked credit into a CardItem for display. toCreditCard sorts the
 * credit into a state with the private Credit predicates at the bottom of the class, then fills
 * each CardItem slot from that state: a title with the remaining own amount, a name line with a
 * blocked or closed suffix, hint and summary texts, and a CreditLevel. Appearance comes from the
 * injected CardAppearanceMapper and style from the card's type and status; the card and credit are
 * only read.
 */
package app.credit.mapping

import app.cards.mapping.DateFormatUtils
import app.config.StringResources
import app.finance.model.Card
import app.finance.model.Credit
import app.finance.products.ui.items.CardItem
import app.finance.products.ui.items.CreditLevel
import app.finance.products.ui.items.ItemStyle
import app.finance.products.ui.items.ListItem
import app.finance.products.ui.items.TextStyle
import app.ui.util.ViewUtils as CurrencyViewUtils
import app.ui.util.formatAmount
import app.ui.util.getCardStyle
import app.ui.util.isEqualTo
import app.ui.util.isGreaterThan
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import java.math.BigDecimal

/**
 * Keeps no mutable state, so one instance can map any number of card and credit pairs.
 */
class CreditCardMapper(

    private val source: StringResources,
    private val mapper: CardAppearanceMapper

) {

    fun toCreditCard(card: Card, credit: Credit): CardItem {
        val schedule = credit.schedulePayment
        // Title is own amount minus current debt, formatted, then the currency: for example
        // availableOwnAmount 5000 and debtCurrentAmount 1200 give formatAmount(3800) followed by
        // the currency.
        val availableLimit = StringBuilder()
            .append(formatAmount(credit.availableOwnAmount - credit.debtCurrentAmount))
            .append(" ")
            .append(credit.currency)
            .toString()
        // Blocked is checked before closed, but a credit has only one state, so at most one suffix
        // is added; every other state shows the bare name.
        val description = if (credit.isBlocked()) {
            StringBuilder()
                .append(credit.name)
                .append(" ")
                .append(source.blockedTitleSuffix)
                .toString()
                .let { builder -> ListItem(text = builder) }
        } else {
            if (credit.isClosed()) {
                StringBuilder()
                    .append(credit.name)
                    .append(" ")
                    .append(source.closedTitleSuffix)
                    .toString()
                    .let { builder -> ListItem(text = builder) }
            } else {
                ListItem(text = credit.name)
            }
        }
        // Subtitle and summary below follow the same split: cleared first, then any of the repaid,
        // partly repaid, zero-balance or negative-balance states; a credit in none of them, such
        // as a blocked one, gets null.
        val text = if (credit.isCleared()) {
            (source.clearedMessage() + " ")
                .let { builder -> ListItem(text = builder) }
        } else {
            if (credit.isRepaid() || credit.isRepaidPartly() || credit.isZeroBalance() || credit.isNegativeBalance()) {
                StringBuilder()
                    .append(source.overdraftHint)
                    .append(" ")
                    .toString()
                    .let { builder -> ListItem(text = builder) }
            } else {
                null
            }
        }

        // These amounts are appended as raw BigDecimal text rather than passed through
        // formatAmount as the title is.
        val supportingText = if (credit.isCleared()) {
            StringBuilder()
                .append(credit.availableCreditLimit)
                .append(" ")
                .append(credit.currency)
                .toString()
                .let { builder -> ListItem(text = builder) }
        } else {
            if (credit.isRepaid() || credit.isRepaidPartly() || credit.isZeroBalance() || credit.isNegativeBalance()) {
                StringBuilder()
                    .append(credit.debtCurrentAmount)
                    .append(" ")
                    .append(credit.currency)
                    .toString()
                    .let { builder -> ListItem(text = builder) }
            } else {
                null
            }
        }

        val appearance = mapper.toCardAppearance(card)

        // Each state gets its own hint text followed by a space, all in ItemStyle.HINTS with
        // TextStyle.BODY2; zero and negative balance share overdueHint, and blocked, closed or
        // unmatched credits get no hint.
        val hint = when {
            credit.isCleared() -> ListItem(text = source.clearedHint(), style = ItemStyle.HINTS, textStyle = TextStyle.BODY2)
            credit.isRepaid() -> StringBuilder()
                .append(source.repaidHint)
                .append(" ")
                .toString()
                .let { builder -> ListItem(text = builder, style = ItemStyle.HINTS, textStyle = TextStyle.BODY2) }
            credit.isRepaidPartly() -> StringBuilder()
                .append(source.repaidPartlyHint)
                .append(" ")
                .toString()
                .let { builder -> ListItem(text = builder, style = ItemStyle.HINTS, textStyle = TextStyle.BODY2) }
            credit.isZeroBalance() || credit.isNegativeBalance() -> StringBuilder()
                .append(source.overdueHint)
                .append(" ")
                .toString()
                .let { builder -> ListItem(text = builder, style = ItemStyle.HINTS, textStyle = TextStyle.BODY2) }
            else -> null
        }


        // Only repaid or partly repaid credits get a header, holding the formatted payment date of
        // their schedule.
        val summary = when {
            credit.isRepaid() || credit.isRepaidPartly() -> {
                if (schedule != null) {
                    (DateFormatUtils.formatMonthDay(schedule.paymentDate) + " ")
                        .let { builder -> ListItem(text = builder, style = ItemStyle.HEADERS, textStyle = TextStyle.BODY2) }
                } else {
                    null
                }
            }
            else -> null
        }
        val summaryCaption = when {
            credit.isRepaidPartly() -> StringBuilder()
                .append(source.dueDateLabel)
                .append(" ")
                .toString()
                .let { builder -> ListItem(text = builder, style = ItemStyle.HINTS, textStyle = TextStyle.BODY2) }
            else -> null
        }
        // Example: an active credit with limit 10000, past-due principal 0, debt 2500 and schedule
        // fullAmount 800 is partly repaid, so this yields the 800, a space, the currency symbol
        // and a trailing space in HEADERS style, summaryCaption holds dueDateLabel, and level is
        // ACCENT.
        val summaryDescription = when {
            credit.isRepaidPartly() -> {
                if (schedule != null) {
                    StringBuilder()
                        .append(schedule.fullAmount)
                        .append(" ")
                        .append(CurrencyViewUtils.getCurrencySymbol(credit.currency))
                        .append(" ")
                        .toString()
                        .let { builder -> ListItem(text = builder, style = ItemStyle.HEADERS, textStyle = TextStyle.BODY2) }
                } else {
                    null
                }
            }
            // For zero and negative balance the overdue principal is shown in ALARM style; a
            // negative-balance credit with no pastDuePrincipalAmount gets null here.
            credit.isZeroBalance() || credit.isNegativeBalance() -> {
                if (credit.pastDuePrincipalAmount != null) {
                    StringBuilder()
                        .append(credit.pastDuePrincipalAmount!!)
                        .append(" ")
                        .append(CurrencyViewUtils.getCurrencySymbol(credit.currency))
                        .append(" ")
                        .toString()
                        .let { builder -> ListItem(text = builder, style = ItemStyle.ALARM, textStyle = TextStyle.BODY2) }
                } else {
                    null
                }
            }
            else -> null
        }
        // An active credit that matches no predicate, for example one whose pastDuePrincipalAmount
        // is null and whose limit is non-negative, gets a null level.
        val level = when {
            credit.isCleared() -> CreditLevel.DEFAULT
            credit.isRepaid() || credit.isRepaidPartly() -> CreditLevel.ACCENT
            credit.isZeroBalance() -> CreditLevel.ATTENTION
            credit.isNegativeBalance() -> CreditLevel.ALARMING
            credit.isBlocked() -> CreditLevel.BLOCKED
            credit.isClosed() -> CreditLevel.CLOSED
            else -> null
        }

        val style = card.type.getCardStyle(card.status)
        // The level goes into the contractEndDate slot, and footer, note and noticeReason are
        // always null for credit cards.
        return CardItem(
            id = credit.productId,
            title = availableLimit,
            description = description,
            footer = null,
            subtitle = text,
            note = null,
            noticeReason = null,
            summary = supportingText,
            appearance = appearance,
            overdueMessage = hint,
            summaryTitle = summary,
            summaryCaption = summaryCaption,
            summaryDescription = summaryDescription,
            contractEndDate = level,
            style = style
        )
    }

    /**
     * Repaid: active, non-negative limit, past-due principal present and equal to zero, positive
     * current debt, and a schedule whose full amount equals zero.
     */
    private fun Credit.isRepaid(): Boolean = state == FinanceState.ACTIVE && availableCreditLimit >= BigDecimal.ZERO && pastDuePrincipalAmount?.isEqualTo(BigDecimal.ZERO) == true && debtCurrentAmount.isGreaterThan(BigDecimal.ZERO) && schedulePayment?.fullAmount?.isEqualTo(BigDecimal.ZERO) == true

    /**
     * Partly repaid differs from repaid only in requiring the scheduled full amount to be greater
     * than zero; a missing schedule fails both checks.
     */
    private fun Credit.isRepaidPartly(): Boolean = state == FinanceState.ACTIVE && availableCreditLimit >= BigDecimal.ZERO && pastDuePrincipalAmount?.isEqualTo(BigDecimal.ZERO) == true && debtCurrentAmount.isGreaterThan(BigDecimal.ZERO) && schedulePayment?.fullAmount?.isGreaterThan(BigDecimal.ZERO) == true

    /**
     * Zero balance here means past-due principal above zero with a non-negative limit; debt and
     * schedule are not looked at.
     */
    private fun Credit.isZeroBalance(): Boolean = state == FinanceState.ACTIVE && availableCreditLimit >= BigDecimal.ZERO && pastDuePrincipalAmount?.isGreaterThan(BigDecimal.ZERO) == true

    /**
     * Negative balance depends only on an active state and a limit below zero, whatever the
     * past-due and debt values are.
     */
    private fun Credit.isNegativeBalance(): Boolean = state == FinanceState.ACTIVE && availableCreditLimit < BigDecimal.ZERO

    private fun Credit.isBlocked(): Boolean = state == FinanceState.BLOCKED

    private fun Credit.isClosed(): Boolean = state == FinanceState.CLOSED

    /**
     * Cleared: active, non-negative limit, past-due principal present and equal to zero, and
     * current debt equal to zero; a null past-due amount fails this check.
     */
    private fun Credit.isCleared(): Boolean = state == FinanceState.ACTIVE && availableCreditLimit >= BigDecimal.ZERO && pastDuePrincipalAmount?.isEqualTo(BigDecimal.ZERO) == true && debtCurrentAmount.isEqualTo(BigDecimal.ZERO)
}
