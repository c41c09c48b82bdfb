package app.client.mobile.android.userstories.authorized.catalog.current.presentation.view.confirm

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.catalog.model.ConfirmInfo
import app.catalog.state.confirm.CardSource
import app.catalog.state.confirm.ConfirmStateKind
import app.config.StringResources
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.confirm.CurrentConfirmScreen
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The confirm screen's views. */
class ComponentsAdapter(
    val view: View,
    val progress: ProgressDialogHolder,
    val toolBar: NavigationToolBar,
    val recycler: RecyclerView
)

/** Runs [action] on a click. */
class ClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}

/** The toolbar's back: back to the current account screen. */
class BackAction(private val screen: CurrentConfirmScreen) : () -> Unit {
    override fun invoke() {
        screen.activity?.onBackPressed()
    }
}

/** The footer's button: sends the order. */
class FooterAction(private val screen: CurrentConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.openAccount()
}

/** The result's button: a taken order leaves the flow, another one leaves the account screens. */
class ConfirmAction(private val screen: CurrentConfirmScreen, private val result: ConfirmInfo) : () -> Unit {
    override fun invoke() {
        if (result.isFinal) screen.model.goBack() else screen.model.onCancelClick()
    }
}

/** Closes the result. */
class DismissAction(private val screen: CurrentConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.onCloseClick()
}

/** Calls the bank. */
class InfoPopup(private val screen: CurrentConfirmScreen, private val context: Context) : () -> Unit {
    override fun invoke() = context.startActivity(
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (screen.source as StringResources).getString("catalog_bank_phone")))
    )
}

/** The failure dialog's retry: sends the order again. */
class RetryAction(private val dialog: Dialog, private val screen: CurrentConfirmScreen) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        screen.model.retry()
    }
}

/** The failure dialog's cancel: leaves the account screens. */
class CancelAction(private val dialog: Dialog, private val screen: CurrentConfirmScreen) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        screen.model.onCloseClick()
    }
}

/** After a state is shown: back to idle (once). */
class DelayedAction(private val screen: CurrentConfirmScreen) : Runnable {
    override fun run() {
        if (screen.model.state.value?.state != ConfirmStateKind.Idle) screen.model.applyAction(CardSource(ConfirmStateKind.Idle))
    }
}
