/*
 * Holds one document row: the outer frame and the list item view inside it.
 */
package app.about.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.listitem.ListItemView

class DocumentViewHolder(val rootView: View, val header: ListItemView) : RecyclerView.ViewHolder(rootView)
