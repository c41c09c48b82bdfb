package app.ui.holders.views

import android.view.View
import androidx.lifecycle.Observer
import app.selectdeposit.model.Offering
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.selectdeposit.presentation.view.SelectDepositScreen

/** The navigation bar's back button: leaves the screen. */
class BackButtonListener(private val screen: SelectDepositScreen) : () -> Unit {
    override fun invoke() {
        screen.requireActivity().onBackPressed()
    }
}

/** A view click that runs [action]. */
class ClickListenerAdapter(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

/** "Подобрать вклад": the deposit calculator for the issue. */
class ShowDetailsAction(private val screen: SelectDepositScreen) : () -> Unit {
    override fun invoke() = screen.model.openIssueScreen()
}

/** "Загрузить ещё раз": opens the issue again. */
class RetryAction(private val screen: SelectDepositScreen) : () -> Unit {
    override fun invoke() = screen.model.createIssue()
}

/** A tapped currency shows its offerings. */
class DepositClickListener(private val screen: SelectDepositScreen) : (String) -> Unit {
    override fun invoke(currency: String) = screen.model.selectCurrency(currency)
}

/** "Выбрать" on an offering's page opens its settings. */
class PagerSelectListener(private val screen: SelectDepositScreen) : (Offering) -> Unit {
    override fun invoke(offering: Offering) = screen.model.openOffering(offering)
}

/** Renders each state the view model sends. */
class StateObserver(private val screen: SelectDepositScreen) : Observer<DepositStateEvent> {
    override fun onChanged(event: DepositStateEvent) = screen.handleState(event)
}

/** Once the loading placeholders are laid out, keeps them from over-scrolling the page. */
class ScrollOverModeRunnable(private val screen: SelectDepositScreen) : Runnable {
    override fun run() {
        screen.view?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}

/** The pager's dots: one plain tab per offering. */
object PageChangeStrategy {
    val DEFAULT = TabLayoutMediator.TabConfigurationStrategy { _: TabLayout.Tab, _: Int -> }
}
