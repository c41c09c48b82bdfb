package fenletix.screen.binder

import android.view.View
import androidx.lifecycle.Observer
import fenletix.screen.model.TermRangeModel
import fenletix.screen.model.ThresholdModel
import fenletix.screen.state.ViewEvent
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.fenletix.presentation.view.TelvoLinScreen

/** The navigation bar's back button: back to the offerings. */
internal class BackButtonListener(private val screen: TelvoLinScreen) : () -> Unit {
    override fun invoke() = screen.model.navigateBack()
}

/** A chosen sum band: its bounds go to the model and its terms are listed, the longest chosen. */
internal class AmountSelectedListener(private val screen: TelvoLinScreen) : (ThresholdModel) -> Unit {
    override fun invoke(threshold: ThresholdModel) {
        screen.model.min = threshold.minSum
        screen.model.max = threshold.maxSum
        screen.amountBinder.selected = threshold
        screen.amountBinder.notifyDataChanged()
        screen.rangeBinder.selected = threshold.ranges.lastOrNull()
        screen.rangeBinder.setItems(threshold.ranges)
    }
}

internal class RangeChangedListener(private val screen: TelvoLinScreen) : (TermRangeModel) -> Unit {
    override fun invoke(range: TermRangeModel) {
        screen.rangeBinder.selected = range
        screen.rangeBinder.notifyDataChanged()
    }
}

/** "ПОДОБРАТЬ ВКЛАД": the deposit with the chosen band and term. */
internal class ButtonClickHandler(private val screen: TelvoLinScreen) : () -> Unit {
    override fun invoke() {
        screen.rangeBinder.selected?.let { screen.model.next(it) }
    }
}

internal class ClickListenerWrapper(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

internal class ModelObserver(private val screen: TelvoLinScreen) : Observer<ViewEvent> {
    override fun onChanged(event: ViewEvent) = screen.renderState(event)
}

/** Starts the preloader's animation once it is laid out. */
internal class RenderStateTask(private val screen: TelvoLinScreen) : Runnable {
    override fun run() = screen.holder.preloader.show()
}
