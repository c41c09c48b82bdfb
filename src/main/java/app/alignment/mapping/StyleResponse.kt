/*
 * Pairs style data with a catalog result and an error flag.
 */
package app.alignment.mapping

import app.catalog.model.Result as ProductResult

data class StyleResponse(
    val data: Style,
    val result: ProductResult,
    val isError: Boolean
)
