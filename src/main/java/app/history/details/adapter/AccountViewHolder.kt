/*
 * Keeps the two title views found at creation, ready for binding.
 */
package app.history.details.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class AccountViewHolder(
    view: View,
    val source: TextView,
    val target: TextView,
) : RecyclerView.ViewHolder(view)
