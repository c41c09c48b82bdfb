package mobile.banking.client.app.stories.authorized.main.spendlimit.view

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the change-limit screen. */
class ChangeLimitHolder(
    val root: View,
    val toolbar: NavigationToolBar,
    val titleView: TextView,
    val limitView: TextView,
    val headerView: ComponentWithHeaderView<InputView>,
    val input: InputView,
    val infobox: ErrorInfobox
)
