package app.config.sheet

import app.catalog.presentation.ContentGroupItem

/** Titles of the products list's levels. */
object BottomSheetFactory {

    /** The title of a group's level: the group's own title. */
    fun title(item: ContentGroupItem): String = item.group.groupTitle
}
