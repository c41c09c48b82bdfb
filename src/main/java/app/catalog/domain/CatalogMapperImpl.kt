/*
 * Builds the level of the products list that a tapped item opens. With no item it returns all
 * catalog groups. With a group item it returns that group's products, under a title from
 * BottomSheetFactory.
 */
package app.catalog.domain

import app.catalog.model.ContentsGroups
import app.catalog.presentation.ActionResult
import app.catalog.presentation.ContentGroupItem
import app.catalog.presentation.ContentLeaf
import app.catalog.presentation.ContentModel
import app.config.ModuleMarker
import app.config.sheet.BottomSheetFactory

class CatalogMapperImpl(source: ModuleMarker) : CatalogMapper {

    override fun mapGroup(currentItem: ContentModel?, allGroups: ContentsGroups): ActionResult {
        return if (currentItem == null) {
            val items = allGroups.groups.map { ContentGroupItem(it) }
            ActionResult("Все продукты (список)", items)
        } else if (currentItem is ContentGroupItem){
            val title = BottomSheetFactory.title(currentItem)
            val sublevel = currentItem.group.products.map { ContentLeaf(it) }
            ActionResult(title, sublevel)
        } else {
            // Any other non-null model has no level to open here, so it throws rather than
            // returning an empty list.
            throw IllegalStateException("Unknown build DataModel for model: $currentItem")
        }
    }


}
