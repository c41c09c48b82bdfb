/*
 * Keeps a detail row's title and description views for direct binding.
 */
package app.detail.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DetailViewHolder(
    view: View,
    val title: TextView,
    val desc: TextView
) : RecyclerView.ViewHolder(view)
