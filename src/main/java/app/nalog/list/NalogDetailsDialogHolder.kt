/*
 * Groups a dialog's root view, its title, and its list view.
 */
package app.nalog.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

data class NalogDetailsDialogHolder(
    val view: View,
    val title: TextView,
    val sortOptions: RecyclerView,
)
