package app.history.navigation.screen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

/** The history search screen's views. */
class ScreenHolder(
    val view: View,
    val bar: NavigationToolBar,
    val preloader: BankPreloaderView,
    val searchField: SearchFieldView,
    val headerDate: TextView,
    val info: TextView,
    val recycler: RecyclerView,
    val button: ExtendedFloatingActionButton
)
