/*
 * Holds the infobox row's root view together with its header, message and close button views for
 * binding.
 */
package app.payments.upcoming.presentation.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class InfoboxHolder(
    view: View,
    val headerView: TextView,
    val messageView: TextView,
    val closeButton: View
) :
    RecyclerView.ViewHolder(view)
