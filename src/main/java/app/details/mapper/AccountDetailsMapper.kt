/*
 * Builds the account data model from its id and details, mapping each entry through DetailMapper
 * and treating null details as an empty list.
 */
package app.details.mapper

import app.details.model.AccountDetailsDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.finance.AccountDetailsDto

class AccountDetailsMapper(private val detailMapper: DetailMapper) {
    fun map(dto: AccountDetailsDto) = AccountDetailsDataModel(
        id = dto.id,
        details = dto.details.orEmpty().map(detailMapper::map)
    )
}
