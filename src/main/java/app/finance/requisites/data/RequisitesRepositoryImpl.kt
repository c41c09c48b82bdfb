/*
 * Looks up the current details for an account number through the finance service and converts the
 * result into RequisitesData with the mapper. It does no caching or error handling of its own, so
 * any failure from either call reaches the caller.
 */
package app.finance.requisites.data

import app.finance.requisites.domain.RequisitesRepository
import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.mapper.RequisitesMapper
import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.model.RequisitesData
import ru.teltarel.mbdg.android.client_sdk.services.FinanceService

internal class RequisitesRepositoryImpl (private val financeService: FinanceService, private val financeMapper: RequisitesMapper) : RequisitesRepository {

    override suspend fun requisitesBy(accountNumber: String): RequisitesData = financeMapper.map(financeService.currentDetails(accountNumber))

}
