/*
 * Turns a Saving into the LinkDetails model used for credits, classified only by state and the
 * sign of amount. Only the level, status text and first spare text vary; the other spare slots are
 * always null. Cards go through PaymentCardMapper, and resources must be a StringResources for the
 * blocked, closed and negative-balance labels.
 */
package app.credit.mapping

import java.math.BigDecimal
import app.config.ModuleMarker
import app.config.StringResources
import app.finance.model.Saving
import app.credit.model.CreditLevel
import app.credit.model.LinkDetails
import app.credit.model.TextItem
import ru.teltarel.mbdg.android.datasource.models.FinanceState

class SavingMapper(
    val isExpanded: Boolean,
    val resources: ModuleMarker,
    val itemMapper: PaymentCardMapper
) {

    fun mapSaving(saving: Saving): LinkDetails {
        // An amount of -5 on an active saving gives ALARMING, while zero counts as DEFAULT. States
        // not listed also fall back to DEFAULT.
        val creditLevel = when (saving.state) {
            FinanceState.ACTIVE -> if (saving.amount >= BigDecimal.ZERO) CreditLevel.DEFAULT else CreditLevel.ALARMING
            FinanceState.BLOCKED -> CreditLevel.BLOCKED
            FinanceState.CLOSED -> CreditLevel.CLOSED
            else -> CreditLevel.DEFAULT
        }
        val items = saving.cards.map { paymentCard -> itemMapper.map(paymentCard) }
        return LinkDetails(
            productId = saving.accountCode,
            money = buildString {
                append(saving.amount).append(" ")
                append(saving.currency)
            },
            statusText = when (saving.state) {
                // Active savings show the bare name. States not listed give null, which the
                // trailing let passes on as a null status item.
                FinanceState.ACTIVE -> saving.name
                FinanceState.BLOCKED -> buildString {
                    append(saving.name).append(" ")
                    append((resources as StringResources).blockedLabel)
                }
                FinanceState.CLOSED -> buildString {
                    append(saving.name).append(" ")
                    append((resources as StringResources).closedLabel)
                }
                else -> null
            }?.let { TextItem(it) },
            spareText = null,
            spareFirstText = when {
                // Uses the same condition as ALARMING above, so the label appears just when the
                // level is ALARMING.
                saving.state == FinanceState.ACTIVE && saving.amount < BigDecimal.ZERO ->
                    TextItem((resources as StringResources).negativeBalanceLabel)
                else -> null
            },
            spareSecondText = null,
            spareThirdText = null,
            spareFourthText = null,
            creditLevel = creditLevel,
            isExpanded = isExpanded,
            items = items,
            hasMoreItems = saving.cards.size > 2,
            // Only the first two items are shown while there are more of them
            itemsVisible = when (saving.cards.size > 2) {
                // Three cards give hasMoreItems true and a view of the first two mapped items; two
                // or fewer leave itemsVisible null.
                true -> items.subList(0, 2)
                false -> null
            }
        )
    }
}
