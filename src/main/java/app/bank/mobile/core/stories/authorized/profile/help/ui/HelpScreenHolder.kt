package app.bank.mobile.core.stories.authorized.profile.help.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The help screen's views: its bar and the list of its rows. */
class HelpScreenHolder(
    val view: View,
    val toolBar: NavigationToolBar,
    val recyclerView: RecyclerView
)
