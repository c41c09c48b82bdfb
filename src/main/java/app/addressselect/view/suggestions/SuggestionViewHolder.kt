/*
 * View holder whose single view is the row's TextView, kept typed so binding needs no cast.
 */
package app.addressselect.view.suggestions

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SuggestionViewHolder(
    view: TextView
) : RecyclerView.ViewHolder(view) {

    val textView: TextView = view

}
