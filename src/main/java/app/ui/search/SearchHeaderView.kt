/*
 * Finds the ViewIds.headerViewId child of the wrapped SearchFieldView on every invoke, returning
 * null when none matches.
 */
package app.ui.search

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

class SearchHeaderView(private val searchFieldView: SearchFieldView) : () -> TextView? {
    override fun invoke(): TextView? {
        return searchFieldView.findViewById(ViewIds.headerViewId)
    }
}
