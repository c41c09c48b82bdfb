package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the autopayment list; [rootView] is the page shown in place of an empty or failed list. */
class MobileAutoPayListHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val recyclerView: RecyclerView,
    val emptyLayout: LinearLayout,
    val emptyImage: ImageView,
    val emptyTitle: TextView,
    val emptyDescription: TextView,
    val button: ButtonView
) {
    fun rootView(): View = emptyLayout
}
