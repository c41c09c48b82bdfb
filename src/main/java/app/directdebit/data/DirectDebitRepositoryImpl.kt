package app.directdebit.data

import directdebit.domain.DirectDebitResponse
import directdebit.domain.DirectDebitResponseData
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.data.DirectDebitRepository
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.AuthorizationRequest
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.CancelData
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.CancelField
import ru.teltarel.mbdg.android.client_sdk.dto.directdebit.DirectDebitAuthorizationDto
import ru.teltarel.mbdg.android.client_sdk.services.DirectDebitService

/**
 * A direct debit's deletion at the bank (`DELETE directdebit/{id}`): the bank either asks for the SMS code
 * (its authorization, with the phone in its info) or answers with the deletion's outcome.
 */
class DirectDebitRepositoryImpl(private val service: DirectDebitService) : DirectDebitRepository {

    override val files: DirectDebitRepository get() = this

    override suspend fun cancelDirectDebit(productId: String, request: AuthorizationRequest): DirectDebitResponse {
        val answer = service.deleteDirectDebit(
            productId,
            DirectDebitAuthorizationDto(request.method.name, request.authorizationId, request.code, request.operation.name)
        )
        val authorization = answer.data?.authorizationData
        val info = authorization?.info.orEmpty().map { CancelField(it.key, it.value) }
        return DirectDebitResponse(
            success = authorization == null,
            code = answer.result?.status ?: 0,
            message = answer.result?.code,
            data = DirectDebitResponseData(authorization?.let { CancelData(it.authorizationId, it.timeout, info, info) })
        )
    }

    override suspend fun download(productId: String, operationType: String) = service.document(productId, operationType)
}
