package app.mobile.core.android.stories.authorized.catalog.saving.presentation.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.currency.model.Currency
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.SavingScreen
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The savings account screen's views. */
class SavingScreenHolder(
    val view: LinearLayout,
    val progress: ProgressDialogHolder,
    val toolbar: NavigationToolBar,
    val recyclerView: RecyclerView
)

/** Runs [action] on a click. */
class ClickListenerAdapter(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}

class StateObserver(private val screen: SavingScreen) : Observer<SavingState> {
    override fun onChanged(value: SavingState) = screen.render(value)
}

/** After a status is played: its progress goes and the screen returns to idle. */
class DelayedUpdate(private val screen: SavingScreen) : Runnable {
    override fun run() {
        screen.holder.progress.hide()
        screen.model.onStatusShown()
    }
}

class BackButtonListener(private val screen: SavingScreen) : () -> Unit {
    override fun invoke() {
        screen.activity?.onBackPressed()
    }
}

/** The branch: the bank's branches page. */
class BranchClickListener(private val screen: SavingScreen) : (String) -> Unit {
    override fun invoke(branchId: String) = screen.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://branches.example/otdeleniya")))
}

class CurrencyClickListener(private val screen: SavingScreen) : (Currency) -> Unit {
    override fun invoke(currency: Currency) = screen.model.selectCurrency(currency.code)
}

/** The account: a sheet to pick another. */
class TypeClickListener(private val screen: SavingScreen) : () -> Unit {
    override fun invoke() = screen.showSelectionSheet(screen.model.selectedType().orEmpty()) { screen.model.selectType(it) }
}

/** The account's page on the bank's site. */
class TypeInfoClickListener(private val screen: SavingScreen) : () -> Unit {
    override fun invoke() = screen.model.openTypeInfo(screen.requireContext())
}

/** Sends the order. */
class FooterClickListener(private val screen: SavingScreen) : () -> Unit {
    override fun invoke() = screen.model.confirm()
}

class CallToBankClick(private val screen: SavingScreen, private val context: Context) : () -> Unit {
    override fun invoke() = screen.model.callBank(context)
}

/** The refusal's button: leaves the screen. */
class CloseCancelledClick(private val screen: SavingScreen, private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        screen.activity?.onBackPressed()
    }
}

/** Tries the bank again, or leaves when that is not offered. */
class RetryOpenClick(private val dialog: Dialog, private val screen: SavingScreen, private val canRetry: Boolean) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        if (canRetry) screen.model.load() else screen.activity?.onBackPressed()
    }
}

class CloseOpenFailedClick(private val dialog: Dialog, private val screen: SavingScreen, private val canRetry: Boolean) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        screen.activity?.onBackPressed()
    }
}

/** Picking in the selection sheet closes it and hands the pick on. */
class SelectionCallback(private val dialog: Dialog, private val onSelected: (String) -> Unit) : (String) -> Unit {
    override fun invoke(item: String) {
        dialog.dismiss()
        onSelected(item)
    }
}
