/*
 * Forwards any click to the SearchFieldView's onCalendarClick callback, ignoring the view; a null
 * callback makes it a no-op.
 */
package app.ui.search

import android.view.View
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

class CalendarClickHandler(private val searchFieldView: SearchFieldView) : (View) -> Unit {
    override fun invoke(view: View) {
        searchFieldView.onCalendarClick?.invoke()
    }
}
