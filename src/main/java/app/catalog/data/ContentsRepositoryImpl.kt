/*
 * Fetches the catalog contents from the product catalog service and maps the raw reply to a
 * ContentsResponse. Nothing is cached, so each call goes to the service again.
 */
package app.catalog.data

import app.catalog.domain.CatalogRepository
import app.catalog.mapper2.ContentsResponseMapper
import app.catalog.model.ContentsResponse
import ru.teltarel.mbdg.android.client_sdk.services.ProductCatalogService

class ContentsRepositoryImpl(
    private val service: ProductCatalogService,
    private val mapper: ContentsResponseMapper
) : CatalogRepository {

    override suspend fun contents(): ContentsResponse {
        val rawContents = service.fetchContents()
        return mapper.map(rawContents)
    }

}
