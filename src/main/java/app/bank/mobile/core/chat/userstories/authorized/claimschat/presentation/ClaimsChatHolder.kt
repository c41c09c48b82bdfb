package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the claim's chat screen. */
class ClaimsChatHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val recycler: RecyclerView,
    val infobox: ErrorInfobox,
    val repeat: TextView
)
