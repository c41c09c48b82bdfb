package app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.mapper

import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.model.RequisitesData
import app.details.mapper.AccountDetailsErrorMapper
import ru.teltarel.mbdg.android.client_sdk.dto.finance.AccountDetailsErrorDto

/** The requisites are the account's details, as the details sheet reads them. */
class RequisitesMapper(private val mapper: AccountDetailsErrorMapper) {
    fun map(dto: AccountDetailsErrorDto): RequisitesData = mapper.map(dto).let {
        RequisitesData(it.isError, it.message, it.data.details)
    }
}
