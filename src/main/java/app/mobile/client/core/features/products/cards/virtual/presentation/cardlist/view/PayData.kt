package app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.mobile.client.core.widgets.BranchesListAdapterHelper
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the virtual card list. */
class PayData(
    val root: View,
    val progressHolder: ProgressDialogHolder,
    val helper: BranchesListAdapterHelper,
    val toolbar: NavigationToolBar,
    val recycler: RecyclerView,
    val orderButton: ButtonView,
    val tariffMessage: AppCompatTextView
)
