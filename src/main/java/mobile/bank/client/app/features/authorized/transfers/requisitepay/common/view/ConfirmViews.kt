package mobile.bank.client.app.features.authorized.transfers.requisitepay.common.view

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.progress.ProgressView2
import app.fenbevik.common.domain.model.FenbeVikModel
import app.fenbevik.common.state.FenbeVikConfirmState
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.common.view.FenbeVikConfirmScreen
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The confirmation's views: its toolbar above the list of the payment's parts. */
class PayData(val root: View, val toolbar: NavigationToolBar, val recycler: RecyclerView)

object PayScreenBuilder {

    fun build(context: Context): PayData {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = View.inflate(context, R.layout.navigationtoolbar, null) as NavigationToolBar
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        root.addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(recycler, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        return PayData(root, toolbar, recycler)
    }
}

/** What the confirmation shows: the progress over it (shown, hidden or dismissed) or the payment. */
sealed class RequisitePayConfirmState {
    object Show : RequisitePayConfirmState()
    object Hide : RequisitePayConfirmState()
    object Dismiss : RequisitePayConfirmState()
    class Loaded(val payload: FenbeVikModel) : RequisitePayConfirmState()
}

/** The model's state as the confirmation renders it: paying shows the progress, a failure hides it. */
class StateObserver(private val screen: FenbeVikConfirmScreen) : Observer<FenbeVikConfirmState> {
    override fun onChanged(value: FenbeVikConfirmState) = screen.renderState(
        when (value) {
            FenbeVikConfirmState.Processing -> RequisitePayConfirmState.Show
            FenbeVikConfirmState.Error -> RequisitePayConfirmState.Hide
            FenbeVikConfirmState.Empty -> RequisitePayConfirmState.Dismiss
            is FenbeVikConfirmState.Data -> RequisitePayConfirmState.Loaded(value.data)
        }
    )
}

class BackClickListener(private val screen: FenbeVikConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.navigateBack()
}

class PayClickListener(private val screen: FenbeVikConfirmScreen) : () -> Unit {
    override fun invoke() = screen.model.onPayClicked()
}

/** The progress dialog closed: the keyboard stays hidden over what comes next. */
class DismissListener(private val screen: FenbeVikConfirmScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        screen.activity?.let { ViewUtils.hideKeyboard(it) }
    }
}

/** Starts the progress once its dialog has shown it. */
class ProgressRunnable(private val progress: ProgressView2) : Runnable {
    override fun run() = progress.start()
}
