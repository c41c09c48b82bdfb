/*
 * Forwards car-loan and mortgage link requests for a product to the finance service and converts
 * each raw response into a LinkResultError through the mapper.
 */
package app.finance.info.link

import app.ui.finance.overdraft.maps.LinkRepository
import financeinfo.domain.link.model.LinkResultError
import finance.link.mapper.LinkResultMapper
import ru.teltarel.mbdg.android.client_sdk.services.FinanceService

class LinkRepositoryImpl(
    private val service: FinanceService,
    private val mapper: LinkResultMapper
) : LinkRepository {

    suspend fun linkCarLoan(productId: String): LinkResultError =
        mapper.toLinkResult(
            service.linkCarLoan(productId)
        )

    suspend fun linkMortgage(productId: String): LinkResultError =
        mapper.toLinkResult(
            service.linkMortgage(productId)
        )
}
