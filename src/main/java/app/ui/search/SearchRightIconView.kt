/*
 * Finds the ViewIds.rightSearchViewId child of the wrapped SearchFieldView on every invoke,
 * returning null when none matches.
 */
package app.ui.search

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

class SearchRightIconView(private val searchFieldView: SearchFieldView) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return searchFieldView.findViewById(ViewIds.rightSearchViewId)
    }
}
