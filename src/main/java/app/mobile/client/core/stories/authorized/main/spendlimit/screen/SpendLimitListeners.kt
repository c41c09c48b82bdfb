package app.mobile.client.core.stories.authorized.main.spendlimit.screen

import android.view.View
import androidx.lifecycle.Observer
import app.spendlimit.HintVisibility
import app.spendlimit.SpendLimitState
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.NoLimitsScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.SpendLimitScreen

class StateObserver(private val screen: SpendLimitScreen) : Observer<SpendLimitState> {
    override fun onChanged(state: SpendLimitState) = screen.renderState(state)
}

/** The toolbar's back button: back to the card. */
class BackButtonListener(private val screen: SpendLimitScreen) : () -> Unit {
    override fun invoke() = screen.model.navigateBack()
}

/** The toolbar's info icon: shows the hint in full. */
class ContextMenuListener(private val screen: SpendLimitScreen) : (Int) -> Unit {
    override fun invoke(itemId: Int) = screen.model.setVisibility(HintVisibility.EXTEND)
}

/** The hint's button: folds the hint into the toolbar's icon. */
class ButtonClickAction(private val screen: SpendLimitScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.setVisibility(HintVisibility.COLLAPSE)
}

/** A limit tapped: opens its change screen. */
class SectionClickCallback(private val screen: SpendLimitScreen) : (LimitDto) -> Unit {
    override fun invoke(limit: LimitDto) = screen.model.logLimit(limit, limit.limitAmount.toInt())
}

/** Starts the preloader once it is laid out. */
class LoadingAction(private val screen: SpendLimitScreen) : Runnable {
    override fun run() = screen.holder.preloader.show()
}

/** The no-limits screen's button: back to the card. */
class NavigateBackAction(private val screen: NoLimitsScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.navigateBack()
}

/** Adapts a Kotlin lambda to View.OnClickListener. */
class ViewClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}

typealias ClickListenerWrapper = ViewClickListener
