/*
 * Fetches chronology pages from the remote ChronologyService and maps them into domain models for
 * HistoryRemote. Each method chooses a service call by whether it loads the actual page, a from/to
 * range, or a numbered page within a range. It puts any card or account id in the matching
 * argument slot and leaves the other slot null. Every response passes through one of the two
 * private extensions.
 */
package app.history.data.remote

import app.history.domain.HistoryRemote
import app.history.domain.mapper.ActualPageMapper
import app.history.domain.mapper.PageMapper
import app.history.domain.model.ActualPage
import app.history.domain.model.Page
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ActualPageResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.PageResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.services.ChronologyService

internal class RemotePageRepositoryImpl(
    private val service: ChronologyService,
    private val pageMapper: PageMapper,
    private val actualMapper: ActualPageMapper
) : HistoryRemote {

    /**
     * Null in both id slots requests the unfiltered actual page; the card variant fills the first
     * slot and the account variant the second.
     */
    override suspend fun actual(page: Int): ActualPage? {
        return service.getActualChronologyPage(page, null, null).toActualPage()
    }

    override suspend fun cardActual(cardId: String, page: Int): ActualPage? {
        return service.getActualChronologyPage(page, cardId, null).toActualPage()
    }

    override suspend fun accountActual(accountId: String, page: Int): ActualPage? {
        return service.getActualChronologyPage(page, null, accountId).toActualPage()
    }

    override suspend fun loadPage(
        from: String,
        to: String,
        accountId: String?
    ): Page? {
        // In the range calls the first slot holds a card id, the second an account id, and the
        // last the optional extra id; here both leading slots are null.
        return service.getChronology(null, null, from, to, accountId).toPage()
    }

    override suspend fun cardLoadPage(
        cardId: String,
        from: String,
        to: String,
        accountId: String?
    ): Page? {
        return service.getChronology(cardId, null, from, to, accountId)
            .toPage()
    }

    override suspend fun accountLoadPage(
        accountId: String,
        from: String,
        to: String,
        cardId: String?
    ): Page? {
        return service.getChronology(null, accountId, from, to, cardId).toPage()
    }

    /**
     * Same slot layout as the range calls, with the page number added in front.
     */
    override suspend fun loadPage(
        page: Int,
        from: String,
        to: String,
        accountId: String?
    ): Page? {
        return service.getChronologyPage(page, null, null, from, to, accountId).toPage()
    }

    override suspend fun cardLoadPage(
        cardId: String,
        page: Int,
        from: String,
        to: String,
        accountId: String?
    ): Page? {
        return service.getChronologyPage(page, cardId, null, from, to, accountId)
            .toPage()
    }

    override suspend fun accountLoadPage(
        accountId: String,
        page: Int,
        from: String,
        to: String,
        cardId: String?
    ): Page? {
        return service.getChronologyPage(page, null, accountId, from, to, cardId)
            .toPage()
    }

    /**
     * The mapper runs only when both the result wrapper and its data are non-null; if either is
     * missing, the result is null.
     */
    private fun PageResultErrorDto.toPage() = pageDataResultDto?.data?.let { pageMapper.map(it) }
    private fun ActualPageResultErrorDto.toActualPage() = actualPageDataResultDto?.data?.let { actualMapper.map(it) }
}
