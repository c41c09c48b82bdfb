/*
 * Adapts the card service's digital-card calls to the domain repository by forwarding each call's
 * arguments to one service method and passing the response through its matching mapper. Nullable
 * ids and status are turned into empty strings with orEmpty first, so the service is never handed
 * null. The mappers default to new instances, so callers need only supply the service. No state is
 * kept between calls, and the methods can run in any order.
 */
package app.elnorix.data

import app.elnorix.domain.DigitalCardRepository
import app.elnorix.domain.model.CancelIssueMapper
import app.elnorix.domain.model.CancelIssueResult
import app.elnorix.domain.model.DigitalCardListResult
import app.elnorix.domain.model.DigitalCardMapper
import app.elnorix.domain.model.IssueInfoMapper
import app.elnorix.domain.model.IssueInfoResult
import app.elnorix.domain.model.IssueStatusMapper
import app.elnorix.domain.model.IssueStatusResult
import ru.teltarel.mbdg.android.client_sdk.services.CardService

class DigitalCardRepositoryImpl(
    private val service: CardService,
    private val digitalCardMapper: DigitalCardMapper = DigitalCardMapper(),
    private val issueInfoMapper: IssueInfoMapper = IssueInfoMapper(),
    private val issueStatusMapper: IssueStatusMapper = IssueStatusMapper(),
    private val cancelIssueMapper: CancelIssueMapper = CancelIssueMapper(),
) : DigitalCardRepository {

    /**
     * A null eventId reaches the service as an empty string. How an empty id is treated is up to
     * the service.
     */
    override suspend fun digitalCardCancelIssue(eventId: String?): CancelIssueResult =
        cancelIssueMapper.map(service.cancelDigitalCardIssue(eventId.orEmpty()))

    override suspend fun digitalCardIssueInfo(eventId: String?, requestId: String?): IssueInfoResult =
        issueInfoMapper.map(service.getDigitalCardIssueInfo(eventId.orEmpty(), requestId.orEmpty()))

    override suspend fun digitalCardIssueStatus(
        eventId: String?,
        cardId: String?,
        requestId: String?,
        status: String?
    ): IssueStatusResult =
        issueStatusMapper.map(service.getDigitalCardIssueStatus(eventId.orEmpty(), cardId.orEmpty(), requestId.orEmpty(), status.orEmpty()))

    /**
     * Takes no arguments, unlike the other three methods, and maps the service's list response
     * into a DigitalCardListResult.
     */
    override suspend fun elnoRix(): DigitalCardListResult =
        digitalCardMapper.map(service.getElnoRix())
}
