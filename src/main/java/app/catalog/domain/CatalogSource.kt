package app.catalog.domain

import app.catalog.model.ContentsResponse

/**
 * Where the products list takes the catalog's groups from.
 */
interface CatalogSource {
    suspend fun getContentsGroups(): ContentsResponse
}
