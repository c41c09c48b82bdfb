package ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.chronology.details.flow.state.ScreenState
import app.source.model.ButtonParams
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.details.presentation.view.HistoryDetailsScreen
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

/** The operation details sheet's views. */
class ScreenHolder(
    val view: View,
    val container: View,
    val recyclerView: RecyclerView,
    val preloaderView: BankPreloaderView,
    val errorInfoBox: ErrorInfobox,
    val repeatView: TextView
)

class StateObserver(private val screen: HistoryDetailsScreen) : Observer<ScreenState> {
    override fun onChanged(t: ScreenState) = screen.render(t)
}

/** Loads the details again after a failure. */
class RetryAction(private val screen: HistoryDetailsScreen) : () -> Unit {
    override fun invoke() = screen.model.showDetails()
}

/** Runs [action] on a click. */
class RepeatClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}

/** "Отменить загрузку и вернуться": the receipt's download stops. */
class CancelClickListener(private val screen: HistoryDetailsScreen) : () -> Unit {
    override fun invoke() = screen.model.cancelReceipt()
}

/** An action's button under the details. */
class ActionsCallback(private val screen: HistoryDetailsScreen) : (ButtonParams) -> Unit {
    override fun invoke(button: ButtonParams) = screen.model.onAction(button)
}

/** Starts the loading animation once the preloader shows. */
class ShowLoadingRunnable(private val screen: HistoryDetailsScreen) : Runnable {
    override fun run() = screen.holder.preloaderView.show()
}

/** Shows the receipt progress once its dialog is up. */
class ShowProgressRunnable(private val screen: HistoryDetailsScreen) : Runnable {
    override fun run() = screen.cancelableProgressView.show()
}

/** Hides the receipt progress once its dialog is closed. */
class HideProgressRunnable(private val screen: HistoryDetailsScreen) : Runnable {
    override fun run() = screen.cancelableProgressView.hide()
}

/** Fades the loaded details in. */
class AnimateRunnable(private val screen: HistoryDetailsScreen) : Runnable {
    override fun run() {
        screen.holder.recyclerView.alpha = 0f
        screen.holder.recyclerView.animate().alpha(1f).start()
    }
}

/** Spaces the details' rows 8dp apart. */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = view.dip(8)
    }
}
