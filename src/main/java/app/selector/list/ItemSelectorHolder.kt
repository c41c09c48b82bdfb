package app.selector.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A card with a title over a list of items to choose from. */
class ItemSelectorHolder(val root: View, val title: TextView, val recyclerView: RecyclerView)
