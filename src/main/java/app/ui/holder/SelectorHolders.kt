package app.ui.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selector.list.ItemSelectorHolder

/** A sheet's list to pick from under its [headerText]. */
class SelectorHolder(val container: View, val headerText: TextView, val recyclerView: RecyclerView)

private fun ItemSelectorHolder.asSelector() = SelectorHolder(root, title, recyclerView)

/** The sheet of the user's cards to pay from: the kit's titled list card ([cardSelectorHolder]). */
fun createCardSelectorHolder(context: Context): SelectorHolder = context.cardSelectorHolder().asSelector()

/** The sheet of a list field's values ([anyItemSelectorHolder]). */
fun createAnyItemSelectorHolder(context: Context): SelectorHolder = context.anyItemSelectorHolder().asSelector()
