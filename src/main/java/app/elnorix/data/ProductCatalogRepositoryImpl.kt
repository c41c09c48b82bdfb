/*
 * Exposes whether a digital card can be ordered by fetching that from the product catalog service.
 * The supplied mapper turns the response into a domain AvailableOrderResult, and nothing is cached
 * between calls.
 */
package app.elnorix.data

import app.elnorix.domain.ProductCatalogRepository
import app.elnorix.domain.model.AvailableOrderMapper
import app.elnorix.domain.model.AvailableOrderResult
import ru.teltarel.mbdg.android.client_sdk.services.ProductCatalogService

class ProductCatalogRepositoryImpl(
    private val service: ProductCatalogService,
    private val mapper: AvailableOrderMapper,
) : ProductCatalogRepository {

    override suspend fun digitalCardAvailableOrder(): AvailableOrderResult =
        mapper.map(service.fetchDigitalCardOrderAvailable())
}
