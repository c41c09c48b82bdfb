package app.vendor.contacts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * The contact selection screen: the bar, the phone input, the info line, the button with the text
 * above it, the contact list and the search results list laid over it.
 */
class ContactSelectHolder(
    val root: View,
    val toolBar: NavigationToolBar,
    val inputView: InputView,
    val info: TextView,
    val button: ButtonView,
    val text: TextView,
    val list: RecyclerView,
    val searchList: RecyclerView
)
