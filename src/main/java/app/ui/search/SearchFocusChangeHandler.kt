/*
 * Passes only the new focus flag to the SearchFieldView's onFocusChangeListener, dropping the
 * view; its function type fits FocusListenerAdapter, and a null listener makes it a no-op.
 */
package app.ui.search

import android.view.View
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

class SearchFocusChangeHandler(private val searchFieldView: SearchFieldView) : (View, Boolean) -> Unit {
    override fun invoke(view: View, hasFocus: Boolean) {
        searchFieldView.onFocusChangeListener?.invoke(hasFocus)
    }
}
