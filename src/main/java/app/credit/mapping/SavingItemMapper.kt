/*
 * Maps a saving to an ActionItem row whose description is the raw amount with its currency and
 * whose footer depends on the saving's state. Rows use the account code as id and are disabled
 * whenever the mapper was built with isDetailed true.
 */
package app.credit.mapping

import app.cards.mapping.DateFormatUtils
import app.config.StringResources
import app.finance.model.Saving
import app.finance.products.ui.items.ActionItem
import ru.teltarel.mbdg.android.datasource.models.FinanceState

class SavingItemMapper(
    private val isDetailed: Boolean,
    private val source: StringResources
) {

    fun toSavingListItem(saving: Saving): ActionItem {
        val amount = StringBuilder()
            .append(saving.amount)
            .append(" ")
            .append(saving.currency)
            .toString()
        // An active saving shows the label, formatted end date and a trailing space, or null when
        // it has no end date; closed and blocked get fixed messages, and any other state null.
        val date = when (saving.state) {
            FinanceState.ACTIVE -> saving.contractEndDate?.let { date ->
                source.activeDateLabel + " " + DateFormatUtils.formatMonthDay(date) + " "
            }
            FinanceState.CLOSED -> source.closedMessage
            FinanceState.BLOCKED -> source.blockedMessage
            else -> null
        }
        return ActionItem(
            id = saving.accountCode,
            title = saving.name,
            description = amount,
            footer = date,
            disabled = isDetailed
        )
    }
}
