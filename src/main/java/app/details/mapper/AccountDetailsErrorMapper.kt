/*
 * Turns a details response that carries either a result or an error into one flat model. On
 * success the account payload is mapped through AccountDetailsMapper, and on error the payload is
 * left empty.
 */
package app.details.mapper

import app.details.model.AccountDetailsDataModel
import app.details.model.AccountDetailsErrorModel
import ru.teltarel.mbdg.android.client_sdk.dto.finance.AccountDetailsErrorDto

class AccountDetailsErrorMapper(
    private val accountMapper: AccountDetailsMapper
) {
    fun map(dto: AccountDetailsErrorDto): AccountDetailsErrorModel =
        if (dto.result != null) {
            AccountDetailsErrorModel(
                id = dto.result.result?.id,
                code = dto.result.result?.code,
                message = dto.result.result?.message,
                debugInfo = null,
                status = dto.result.result?.status,
                timestamp = dto.result.result?.timestamp,
                isError = false,
                data = accountMapper.map(checkNotNull(dto.result.data))
            )
        } else {
            // Throws IllegalStateException when neither result nor error is set.
            checkNotNull(dto.error) { "result and error is NULL" }

            AccountDetailsErrorModel(
                id = dto.error.id,
                code = dto.error.code,
                message = dto.error.message,
                debugInfo = dto.error.debugInfo,
                status = dto.error.status,
                timestamp = dto.error.timestamp,
                isError = true,
                data = AccountDetailsDataModel(null, emptyList())
            )
        }
}
