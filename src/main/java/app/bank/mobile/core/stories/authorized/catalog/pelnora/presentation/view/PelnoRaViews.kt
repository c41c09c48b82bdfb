package app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.pelnora.state.PelnoRaState
import app.pelnora.state.ShowAction
import app.pelnora.viewmodel.ExecuteFullExceptionHandler
import app.pelnora.viewmodel.executeFullCoroutine
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.pelnoRa.presentation.view.PelnoRaScreen
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.pelnoRa.presentation.view.PelnoRaScreen.Companion.renderOn
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tabsview.TabsView

/** The close-deposit screen's views. */
class PelnoRaViewHolder(
    val root: View,
    val navBar: NavigationToolBar,
    val preloader: BankPreloaderView,
    val title: ErrorInfobox,
    val repeat: TextView,
    val centerPreloader: BankPreloaderView,
    val tabs: TabsView,
    val pager: ViewPager2
)

/** Renders the event of each state the view model sends. */
class ScreenObserver(private val screen: PelnoRaScreen) : Observer<PelnoRaState> {
    override fun onChanged(state: PelnoRaState) = screen.renderOn(ScreenUpdate(state.event))
}

/** The bar's back button: back to the deposit. */
class BackButtonListener(private val screen: PelnoRaScreen) : () -> Unit {
    override fun invoke() = screen.model.navigateBack()
}

class ClickListenerWrapper(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}

/** "Повторить": prepares the closure or the withdrawal again. */
class CloseClickAction(private val screen: PelnoRaScreen, private val closeable: Boolean) : () -> Unit {
    override fun invoke() {
        if (!closeable) return
        if (screen.model.isCloseable) screen.model.executeFull() else screen.model.executeRetry()
    }
}

/** "Закрыть вклад": the bank closes the deposit. */
class CloseableActionListener(private val screen: PelnoRaScreen) : (CharSequence?) -> Unit {
    override fun invoke(amount: CharSequence?) {
        val model = screen.model
        model.launch(ExecuteFullExceptionHandler(CoroutineExceptionHandler, model)) { executeFullCoroutine(model) }
    }
}

/** "Снять": the bank pays the amount out of the deposit. */
class NonCloseableActionListener(private val screen: PelnoRaScreen) : (CharSequence?) -> Unit {
    override fun invoke(amount: CharSequence?) {
        amount?.let { screen.model.executePartial(it) }
    }
}

/** The pager's tab: the partial withdrawal. */
object TabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = "Частичное снятие"
    }
}

/** The page shown becomes the selection. */
class TabSelectListener(private val screen: PelnoRaScreen) : (Int) -> Unit {
    override fun invoke(page: Int) {
        if (screen.model.stateLiveData.value?.event != ScreenEvent.Selection(page)) {
            screen.model.reduceState(ShowAction { ScreenEvent.Selection(page) })
        }
    }
}
