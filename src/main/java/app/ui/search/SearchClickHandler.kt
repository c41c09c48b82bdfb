package app.ui.search

import android.view.View
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

class SearchClickHandler(private val searchFieldView: SearchFieldView) : (View) -> Unit {
    override fun invoke(view: View) {
        val input = searchFieldView.input()
        val text = input.text
        // With an empty input the icon starts a search, otherwise it clears the input.
        if (text.isEmpty()) {
            // With no search callback set, the click does nothing.
            searchFieldView.onSearchClick?.invoke()
        } else {
            // Cleared before the callback runs, so onClearClick sees an empty input.
            searchFieldView.clearText()
            searchFieldView.onClearClick?.invoke()
        }
    }
}
