/*
 * Finds the ViewIds.inputSearchViewId child of the wrapped SearchFieldView on every invoke,
 * returning null when none matches.
 */
package app.ui.search

import android.widget.EditText
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

class SearchInputView(private val searchFieldView: SearchFieldView) : () -> EditText? {
    override fun invoke(): EditText? {
        return searchFieldView.findViewById(ViewIds.inputSearchViewId)
    }
}
