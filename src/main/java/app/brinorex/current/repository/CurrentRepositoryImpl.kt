package app.brinorex.current.repository

import app.catalog.errors.AccountDataError
import app.catalog.errors.CurrentResultError
import app.catalog.errors.IssueError
import app.brinorex.current.repository.mapper.CurrentMapper
import ru.teltarel.mbdg.android.client_sdk.dto.current.CurrentAccountIssueRequest
import ru.teltarel.mbdg.android.client_sdk.services.CurrentService

/**
 * Each call forwards to CurrentService and returns the mapper's result as is. Nothing here catches
 * service exceptions.
 */
class CurrentRepositoryImpl(
    private val service: CurrentService,
    private val mapper: CurrentMapper,
) : CurrentRepository {

    suspend fun proposals(): AccountDataError =
        mapper.mapAccountInfo(
            dto = service.fetchAccountInfo(),
        )

    /**
     * Change and create send the same request body. They differ only in the key, id versus
     * externalId, and the service call.
     */
    suspend fun change(
        id: String,
        tariffRoid: String,
        phone: String,
        debitSms: String,
    ): IssueError =
        mapper.mapPutIssue(
            dto = service.changeAccountIssue(
                id = id,
                body = CurrentAccountIssueRequest(
                    debitSms = debitSms,
                    phone = phone,
                    tariffRoid = tariffRoid,
                ),
            ),
        )

    suspend fun create(
        externalId: String,
        tariffRoid: String,
        phone: String,
        debitSms: String,
    ): IssueError =
        mapper.mapPostIssue(
            dto = service.createAccountIssue(
                externalId = externalId,
                body = CurrentAccountIssueRequest(
                    debitSms = debitSms,
                    phone = phone,
                    tariffRoid = tariffRoid,
                ),
            ),
        )

    /**
     * Takes the issue id. The result carries mapped info only when the response has data.
     */
    suspend fun execute(id: String): CurrentResultError =
        mapper.mapPatchIssue(
            dto = service.executeAccountIssue(id),
        )
}
