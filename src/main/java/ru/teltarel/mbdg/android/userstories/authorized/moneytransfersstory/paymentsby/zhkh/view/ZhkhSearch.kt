package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.zhkh.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import app.config.StringResources
import app.payments.zhkh.state.SearchState
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView

/*
 * The utilities search screen's views, texts and listeners: each listener hands the user's act or the bank's push to
 * the view model.
 */

class ZhkhSearchHolder(
    val root: LinearLayout,
    val navigationToolbar: NavigationToolBar,
    val description: TextView,
    val segmented: SegmentedView,
    val passportContainer: ComponentWithHeaderView<InputView>,
    val passport: InputView,
    val codeContainer: ComponentWithHeaderView<InputView>,
    val code: InputView,
    val search: SwitchCompat,
    val hint: TextView,
    val searchButton: ButtonView
)

val StringResources.inputTitle get() = getString("zhkhSearchTitle")
val StringResources.tab1 get() = getString("zhkhSearchElsHeader")
val StringResources.tab2 get() = getString("zhkhSearchIpdHeader")
val StringResources.placeholder1 get() = getString("zhkhSearchElsPlaceholder")
val StringResources.placeholder2 get() = getString("zhkhSearchIpdPlaceholder")
val StringResources.input1hint get() = getString("zhkhSearchHint")
val StringResources.switch get() = getString("stsSearchSubscribe")
val StringResources.sbpCancelConfirmButtonText get() = getString("stsSearchProgressButton")
val StringResources.findTabDialog get() = getString("zhkhSearchHint")
val StringResources.exampleDialog get() = getString("zhkhSearchExampleText")
val StringResources.examplePayments get() = getString("zhkhSearchExamplePayments")
val StringResources.elsExampleTitle get() = getString("zhkhSearchHint")
val StringResources.elsExampleText get() = getString("zhkhSearchElsExample")

/** The window makes room for the keyboard over the app's tabs, so the search button stays in reach (as on the other searches). */
fun Activity.hideBottomNavigationBar() = ViewUtils.setupWindow(this)

/** The push that the bank's search by this account ended ("zhkh" broadcast of the CHARGE_SEARCH push). */
class ZhkhReceiver(private val screen: PaymentsByZhkhSearchScreen) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val els = intent.getStringExtra("els_value")
        val ipd = intent.getStringExtra("ipd_value")
        if ((els == null || els == screen.viewModel.getElsAccount()) && (ipd == null || ipd == screen.viewModel.getIpdAccount())) {
            screen.viewModel.onSearchStatus(true, intent.getStringExtra("charge_search_result"))
        }
    }
}

class OnStateChanged(private val screen: PaymentsByZhkhSearchScreen) : Observer<SearchState> {
    override fun onChanged(value: SearchState) = screen.renderState(value)
}

/** The tapped tab picks the account kind: 0 the ELS, else the IPD. */
class OnTabClick(private val screen: PaymentsByZhkhSearchScreen) : (Int, CharSequence) -> Unit {
    override fun invoke(position: Int, name: CharSequence) = screen.viewModel.setSearchType(position)
}

class OnFirstInputChanged(private val screen: PaymentsByZhkhSearchScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.viewModel.updateElsAccount(text?.toString())
}

class OnSecondInputChanged(private val screen: PaymentsByZhkhSearchScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.viewModel.updateIpdAccount(text?.toString())
}

/** Searches by the typed account; the switch asks the bank to report new charges by it later. */
class OnAnyClick(private val screen: PaymentsByZhkhSearchScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.viewModel.launchSearch(screen.holder.search.isChecked)
}

class OnBackClick(private val screen: PaymentsByZhkhSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.onClose()
}

/** Stops the running search. */
class OnCancelClick(private val screen: PaymentsByZhkhSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.onCancel()
}

/** The hints under the fields show where each account stands. */
class OnHintClick(private val screen: PaymentsByZhkhSearchScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.viewModel.showElsForm()
}

class OnHintClickSecond(private val screen: PaymentsByZhkhSearchScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.viewModel.showIpdForm()
}

/** Starts the waits' animations once the dialog shows them. */
class StartProgressAnimation(private val screen: PaymentsByZhkhSearchScreen) : Runnable {
    override fun run() = screen.progressView.show()
}

class StartCancelableAnimation(private val screen: PaymentsByZhkhSearchScreen) : Runnable {
    override fun run() = screen.cancelableProgressView.show()
}

/** A closed wait stops its animation. */
class OnDismiss(private val screen: PaymentsByZhkhSearchScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = screen.progressView.hide()
}
