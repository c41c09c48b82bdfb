package app.history.domain

import app.cards.mapping.formatDayMonthHistory
import app.cards.mapping.parseToMillis
import app.history.domain.model.Chronology
import app.history.domain.model.ChronologyDirection
import app.history.domain.model.HistoryFetch
import app.history.domain.model.HistoryKey
import app.history.domain.model.Page
import app.history.paging.item.ActionItem
import app.history.paging.item.HeaderItem
import app.history.paging.item.HistoryItem
import app.history.paging.item.HistoryItemModel
import app.ui.util.formatAmount

/**
 * The account history: loads its pages from the bank and builds their list items; the history
 * search calls the bank through it too.
 */
class HistoryInteractor(private val remote: HistoryRemote) : HistoryRemote by remote, HistoryPageLoader, HistoryPageBuilder {

    override suspend fun loadInitialPage(accountCode: String, from: String?, to: String?, text: String?): Page? =
        remote.accountLoadPage(accountCode, from.orEmpty(), to.orEmpty(), text)

    override suspend fun loadPageAfter(accountCode: String, page: Int, from: String?, to: String?, text: String?): Page? =
        remote.accountLoadPage(accountCode, page, from.orEmpty(), to.orEmpty(), text)

    override fun buildPage(page: Page?, header: String?): HistoryFetch {
        page ?: return HistoryFetch(emptyList(), null)
        val items = ArrayList<ActionItem>()
        var last = header
        for (operation in page.chronology) {
            val day = operation.date?.let { formatDayMonthHistory(parseToMillis(it)) }.orEmpty()
            if (day != last) {
                items.add(HeaderItem(day))
                last = day
            }
            items.add(HistoryItem(toItem(operation)))
        }
        return HistoryFetch(items, page.next?.let { HistoryKey(it, last) })
    }

    private fun toItem(operation: Chronology): HistoryItemModel {
        val sign = when (operation.direction) {
            ChronologyDirection.IN -> "+"
            ChronologyDirection.OUT -> "−"
            ChronologyDirection.INTERNAL -> ""
        }
        val amount = operation.sum?.let { sign + formatAmount(it.abs(), operation.currency) }
        return HistoryItemModel(
            operation.uid,
            operation.imageUrl,
            operation.icon,
            operation.hold,
            operation.bonus,
            operation.optionalInfo,
            operation.name ?: operation.title,
            operation.category ?: operation.title,
            null,
            amount,
            operation.direction
        )
    }
}
