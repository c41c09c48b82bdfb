package app.catalog.domain

import app.catalog.model.ContentsGroups
import app.catalog.presentation.ActionResult
import app.catalog.presentation.ContentModel

/**
 * Builds the level of the products list that an item opens.
 */
interface CatalogMapper {
    fun mapGroup(currentItem: ContentModel?, allGroups: ContentsGroups): ActionResult
}
