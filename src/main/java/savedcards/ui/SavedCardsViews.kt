/*
 * Plain holder for the saved-cards screen's views: the root view, the toolbar and the card list,
 * an empty layout with its AlvaTiaView and button, and an error layout with its infobox and retry
 * button.
 */
package savedcards.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.alvatia.AlvaTiaView

class SavedCardsViews(
    val view: View,
    val navBar: NavigationToolBar,
    val recyclerView: RecyclerView,
    val emptyLayout: LinearLayout,
    val alvaTia: AlvaTiaView,
    val emptyButton: ButtonView,
    val errorLayout: LinearLayout,
    val errorInfobox: ErrorInfobox,
    val retry: ButtonView
)
