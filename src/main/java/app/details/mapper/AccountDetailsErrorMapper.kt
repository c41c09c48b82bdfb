package app.details.mapper

import app.details.model.AccountDetailsDataModel
import app.details.model.AccountDetailsErrorModel
import ru.teltarel.mbdg.android.client_sdk.dto.finance.AccountDetailsErrorDto

class AccountDetailsErrorMapper(
    private val accountMapper: AccountDetailsMapper
) {
    fun map(dto: AccountDetailsErrorDto): AccountDetailsErrorModel =
        if (dto.b() != null) {
            AccountDetailsErrorModel(
                id = dto.b().b().b(),
                code = dto.b().b().a(),
                message = dto.b().b().c(),
                debugInfo = null,
                status = dto.b().b().d(),
                timestamp = dto.b().b().e(),
                isError = false,
                data = accountMapper.map(dto.b().a())
            )
        } else {
            // Throws IllegalStateException when both dto.b() and dto.a() are null, so a fully
            // empty response fails here instead of producing a blank model.
            checkNotNull(dto.a()) { "result and error is NULL" }

            AccountDetailsErrorModel(
                id = dto.a().c(),
                code = dto.a().a(),
                message = dto.a().d(),
                debugInfo = dto.a().b(),
                status = dto.a().e(),
                timestamp = dto.a().f(),
                isError = true,
                data = AccountDetailsDataModel(null, emptyList())
            )
        }
}
