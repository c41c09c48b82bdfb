/*
 * Pairs feed groups with a catalog result and an error flag.
 */
package app.alignment.mapping

import app.catalog.model.Result as ProductResult

data class FeedResponse(
    val data: FeedGroups,
    val result: ProductResult,
    val isError: Boolean
)
