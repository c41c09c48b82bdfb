package app.payments.uin.search.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.uin.presentation.PaymentsByUinSearchScreen

/*
 * The UIN search screen's listeners: each hands the user's act or the bank's push to the view model.
 */

/** The push that the bank's search by this UIN ended ("uin" broadcast of the CHARGE_SEARCH push). */
internal class ResultReceiverImpl(private val screen: PaymentsByUinSearchScreen) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val uin = intent.getStringExtra("doc_value")
        if (uin == null || uin == screen.viewModel.getUin()) {
            screen.viewModel.onSearchStatusReceived(intent.getStringExtra("charge_search_result").orEmpty())
        }
    }
}

internal class StateObserver(private val screen: PaymentsByUinSearchScreen) : Observer<ViewState> {
    override fun onChanged(value: ViewState) = screen.render(value)
}

internal class TextChangeListener(private val screen: PaymentsByUinSearchScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.viewModel.onUinChanged(text?.toString())
}

internal class BackClickListener(private val screen: PaymentsByUinSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.onBackPressed()
}

/** The hint under the field shows where the UIN stands on a document. */
internal class HintClickListener(private val screen: PaymentsByUinSearchScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.viewModel.applyStateChange(ExampleReducer)
        screen.viewModel.applyStateChange(ClearErrorReducer)
    }
}

/** Stops the running search. */
internal class ProgressCancelListener(private val screen: PaymentsByUinSearchScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.onCancelPressed()
}

/** Starts the wait's animation once the dialog shows it. */
internal class ProgressShowRunnable(private val screen: PaymentsByUinSearchScreen) : Runnable {
    override fun run() = screen.progressView.show()
}

/** A closed wait stops its animation. */
internal class DismissListener(private val screen: PaymentsByUinSearchScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = screen.progressView.hide()
}
