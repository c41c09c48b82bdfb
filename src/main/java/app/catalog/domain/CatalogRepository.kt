package app.catalog.domain

import app.catalog.model.ContentsResponse

/**
 * The bank's catalog of products that can be opened.
 */
interface CatalogRepository {
    suspend fun contents(): ContentsResponse
}
