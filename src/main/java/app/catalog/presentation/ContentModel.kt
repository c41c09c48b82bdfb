package app.catalog.presentation

import app.catalog.model.ContentsGroup
import app.catalog.model.Product

/**
 * A row of the products list: a group that opens its products, or a product that opens its link.
 */
sealed class ContentModel

/** A group of products, titled by the group. */
data class ContentGroupItem(val group: ContentsGroup) : ContentModel()

/** One product of a group. */
data class ContentLeaf(val item: Product) : ContentModel()

/** What the list shows at one level: its title and its rows. */
data class ActionResult(val title: String, val items: List<ContentModel>)
