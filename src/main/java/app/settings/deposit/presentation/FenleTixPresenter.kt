/*
 * Drives the deposit calculator screen as a view model: loadThreshold fetches the form's
 * currencies for issueId, selectItem and setAmount choose a currency and amount and revalidate
 * them, and submitSettings searches for a deposit with those settings. Every change reaches the
 * view through updateState, which reduces a StateUpdate onto the ViewState held in state. issueId
 * and currency must be set before loading or submitting, while selectItem fills in termId.
 */
package app.settings.deposit.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import common.util.dispatch

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import app.base.BaseViewModel
import app.fragment.FragmentAware
import lanmerel.domain.AmountInteractorImpl
import lanmerel.domain.LanmeRelInteractor
import lanmerel.domain.DepositFormMapper
import lanmerel.domain.SettingInteractorImpl
import lanmerel.domain.TitleInteractorImpl
import deposit.calc.nav.settings.CurrencyModel as CurrencyItem
import lanmerel.domain.LanmeRelInteractorImpl
import app.deposit.model3.SearchBody
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.DepositCalculationViewState
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.lanmerel.presentation.view.DepositCalculationCommand
import deposit.calc.nav.LanmeRelNavigation
import deposit.calc.nav.LanmeRelNavigator
import deposit.calc.nav.OpenDepositFailedAction
import deposit.calc.nav.PopBackStackAction
import deposit.calc.nav.settings.CalculationSettingModel
import deposit.calc.nav.settings.CurrencyModel
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.AmountInvalid
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.AmountValid
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.SelectItem
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.StateUpdate
import app.userstories.authorized.productcatalogstory.lanmerel.presentation.state.ViewState
import fenletix.screen.SettingData
import app.selectdeposit.model.Offering
import app.userstories.common.ui.utils.extensions.convertToBigDecimal
import app.userstories.common.ui.utils.extensions.isEqualTo

internal class FenleTixPresenter(
    private val router: LanmeRelNavigation,
    private val interactor: LanmeRelInteractor
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Must be set before loadThreshold or submitSettings run; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var issueId: String
    /**
     * Set by selectItem to the id of the chosen currency's last range, and sent by submitSettings
     * in the search.
     */
    lateinit var termId: String
    lateinit var currency: String
    var isInitialized = false
    var isAmountChanged = false
    var isTermChanged = false

    /**
     * Built here rather than injected; turns each currency of the loaded form into a
     * CurrencyModel.
     */
    private val formMapper = DepositFormMapper(TitleInteractorImpl(), SettingInteractorImpl(), AmountInteractorImpl())

    private var amount: BigDecimal = BigDecimal.ZERO
    private var items: List<CurrencyModel> = emptyList()
    /** The deposit the bank found for the settings, opened from the result. */
    private var found: Offering? = null
    val state = MutableLiveData(ViewState())
    /**
     * -1 means nothing is chosen, so updateValidation reports AmountInvalid until a valid index is
     * selected.
     */
    private var selectedIndex = -1

    fun navigateBack() {
        dispatch((router as LanmeRelNavigator).commands, PopBackStackAction)
    }

    fun getItemComparator(): Comparator<CurrencyItem> {
        return Comparator { first, second -> first.header.compareTo(second.header) }
    }

    /**
     * A failure here is only printed; unlike submitSettings, no failed state is shown.
     */
    fun loadThreshold() {
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        scope.launch(handler) {
            items = (interactor as LanmeRelInteractorImpl).form(issueId).data.currencies.map(formMapper::map)
            updateState(DepositCalculationViewState.SegmentsLoaded(items.map { it.currency }))
            // Reapplies the stored index, so a selection made before the form arrived takes effect
            // once items exist.
            selectItem(selectedIndex)
        }
    }

    fun submitSettings() {
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            // An exception from the search replaces the Calculating state with Failed.
            updateState(DepositCalculationViewState.Failed)
        }
        scope.launch(handler) {
            updateState(DepositCalculationViewState.Calculating)
            // The three false flags are passed as they stand; amount is whatever setAmount last
            // stored, zero by default.
            val issue = (interactor as LanmeRelInteractorImpl).search(SearchBody(issueId, currency, amount, termId, false, false, false))
            // Navigation happens only if calculate returns normally, and only when the bank found no deposit: the
            // one found is shown, and opened from there. A failure is printed, and the screen shows that the search failed.
            found = issue.data.offerings.firstOrNull()
            // found has just been overwritten, so an empty search also clears what OpenDisclaimer
            // would open.
            found?.let {
                updateState(DepositCalculationViewState.CalculationResult(it.title, null, it.advantages.map { advantage -> advantage.description }))
            } ?: openConfirmation()
        }
    }

    fun openConfirmation() {
        dispatch((router as LanmeRelNavigator).commands, OpenDepositFailedAction)
    }

    fun selectItem(index: Int) {
        // Stored before validating so updateValidation checks the amount against the newly chosen
        // item.
        selectedIndex = index

        updateValidation()

        // An out-of-range index leaves the amount marked invalid and sends no SelectItem; termId
        // is also left unchanged when the item has no ranges.
        val item = items.getOrNull(index) ?: return

        item.ranges.lastOrNull()?.let { termId = it.id }
        updateState(SelectItem(item))
    }

    fun setAmount(amount: CharSequence?) {
        this.amount = amount.toString().convertToBigDecimal()
        updateValidation()
    }

    /**
     * The local copy lets the is-check smart-cast; a router that is not FragmentAware is not given
     * the fragment.
     */
    override fun attach(context: Fragment) {
        val router = router
        if (router is FragmentAware<*>) {
            @Suppress("UNCHECKED_CAST")
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    fun showModel(model: CalculationSettingModel) {
        (router as LanmeRelNavigator).showMessage(model.title, model.hint)
    }

    fun showOffering(offering: Offering) {
        val setting = SettingData(issueId, offering.title, offering.currency, offering.code)
        (router as LanmeRelNavigator).showSettings(setting)
    }

    /** The calculator's commands: a search by the settings, the deposit found opened; the options have no dates here. */
    fun emitCommand(command: DepositCalculationCommand) {
        when (command) {
            DepositCalculationCommand.ClickDepositButton -> submitSettings()
            // Does nothing until a search has stored an offering.
            DepositCalculationCommand.OpenDisclaimer -> found?.let(::showOffering)
            DepositCalculationCommand.OpenCalendar -> Unit
        }
    }

    /**
     * Skipped while state holds null, which the initial ViewState() avoids; assigning value must
     * happen on the main thread, as LiveData requires.
     */
    fun updateState(update: StateUpdate) {
        state.value?.let {
            state.value = update.reduce(it)
        }
    }

    /**
     * Example: with min 1000 and max 500000, amounts 500 and 600000 are invalid while 1000 and
     * 500000 are valid, since both bounds are inclusive; zero is rejected even when min is zero.
     */
    fun updateValidation() {
        val item = items.getOrNull(selectedIndex)
        updateState(when {
            item == null -> AmountInvalid
            amount.isEqualTo(BigDecimal.ZERO) -> AmountInvalid
            amount < item.min -> AmountInvalid
            amount > item.max -> AmountInvalid
            else -> AmountValid
        })
    }
}
