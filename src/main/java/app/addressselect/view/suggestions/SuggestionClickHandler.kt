/*
 * Turns a click on a suggestion row into the adapter's callback with that row's text.
 */
package app.addressselect.view.suggestions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SuggestionClickHandler(
    private val holder: SuggestionViewHolder,
    private val adapter: SuggestionsAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Read at click time because recycled rows move; a click on the third row yields 2 and
        // sends items[2] as a String.
        val adapterPosition = holder.adapterPosition
        // NO_POSITION means the row has no current item, so the click is dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            adapter.onClick(adapter.items[adapterPosition].toString())
        }
    }

}
