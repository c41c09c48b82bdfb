/*
 * Holds a RecyclerView row with public title and phone text views for callers to fill.
 */
package app.transfer.contactholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TitledContactHolder(
    val view: View,
    val titleTextView: TextView,
    val phoneTextView: TextView,
) : RecyclerView.ViewHolder(view)
