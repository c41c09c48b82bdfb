package app.payments.uin.search.viewmodel

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the UIN search that the screen fills. */
class ScreenHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val description: TextView,
    val inputContainer: ComponentWithHeaderView<InputView>,
    val input: InputView,
    val infobox: ErrorInfobox,
    val button: ButtonView
)
