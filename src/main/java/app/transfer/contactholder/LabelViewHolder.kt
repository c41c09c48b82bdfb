/*
 * Holds a RecyclerView row's view and the label text view that callers fill.
 */
package app.transfer.contactholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LabelViewHolder(
    view: View,
    val label: TextView,
) : RecyclerView.ViewHolder(view)
