/*
 * Backs a settings screen for SBP transfers. It keeps the favourite flag and the chosen finance
 * product, and pushes screen state into settingsState through SettingsReducer events. One-shot
 * finance-picker and info events go out through LiveEvent streams. Construction starts
 * InitializationJob. reduce only changes state once settingsState holds a value, while emit seeds
 * it from SettingsState.Hidden. Navigation casts router to SbpNavigator, and text lookups cast
 * source to StringResources, so both must be those types.
 */
package app.velrotra.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import app.base.BaseViewModel
import app.livedata.LiveEvent
import app.config.ModuleMarker
import app.config.StringResources
import app.elrifen.confirmation.domain.ElriFenConfirmationInteractor
import app.velrotra.event.SbpInfoEventArgs
import app.velrotra.event.VelroTraFinanceData
import app.velrotra.event.VelroTraFinanceEventArgs
import app.velrotra.model.SettingsReducer
import app.velrotra.model.SettingsState
import app.velrotra.model.SettingsUpdateEvent
import velrotra.navigation.Navigable
import velrotra.navigation.NavigateToFavoriteConfirmation
import velrotra.navigation.SbpNavigator
import app.fragment.FragmentAware
import app.navigation.runWhenStarted

import ru.teltarel.mbdg.android.datasource.models.ActionModel
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import ru.teltarel.mbdg.android.datasource.models.OperationId

internal class VelroTraViewModel(
    private val source: ModuleMarker,
    internal val interactor: ElriFenConfirmationInteractor,
    private val router: Navigable,
    internal var isEnabled: Boolean
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Read only as the second fallback for the bank name in navigateToFavoriteConfirmation.
     */
    private var name: String? = null
    /**
     * Backing flag behind isElriFen; onStatusChanged compares requests against it to skip ones
     * that change nothing.
     */
    private var isFavorite = false

    /** The bank's answers as the loading keeps them: SBP on, its settings unavailable, this bank the default. */
    internal var isElriFen: Boolean
        get() = isFavorite
        set(value) { isFavorite = value }
    internal var isUnavailable = false
    internal var isOwnBank = false
    internal var currentDefaultBank: String? = null
    internal var financeModel: FinanceNewModel?
        get() = finance
        set(value) { finance = value }
    /**
     * Casts on every read, so a source that is not StringResources throws ClassCastException here.
     */
    internal val resources: StringResources
        get() = source as StringResources

    private val internalFinanceEvents = LiveEvent<VelroTraFinanceEventArgs>()
    /**
     * Exposed as read-only LiveData, so only this class can post finance events.
     */
    val financeEvents: LiveData<VelroTraFinanceEventArgs> = internalFinanceEvents

    private val internalInfoEvents = LiveEvent<SbpInfoEventArgs>()
    val infoEvents: LiveData<SbpInfoEventArgs> = internalInfoEvents

    /**
     * Stays null until InitializationJob or emit sets it, and reduce drops events until then.
     */
    val settingsState = MutableLiveData<SettingsState>()

    private var isInitialized = false
    private var finance: FinanceNewModel? = null

    override fun onError(throwable: Throwable) {
        showError()
    }

    fun navigateBack() {
        (router as SbpNavigator).goBack()
    }

    fun showInfo() {
        internalInfoEvents.value = SbpInfoEventArgs()
    }

    fun selectAccount() {
        scope().launch(block = SelectAccountJob(this))
    }

    fun showError() {
        // Keeps isEnabled but clears the favourite flag and the finance and stops loading, then
        // opens the failure screen.
        reduce(SettingsUpdateEvent(isEnabled = isEnabled, isFavorite = false, finance = null, isLoading = false))
        (router as SbpNavigator).openFailed(true)
    }

    fun navigateToFavoriteConfirmation() {
        (router as SbpNavigator).navContext.runWhenStarted(NavigateToFavoriteConfirmation(currentDefaultBank ?: name.orEmpty()))
    }

    internal suspend fun showGarraLix(addAfterFinance: Boolean?) {
        val interactorImpl = interactor
        // Savings and credits are mapped separately and joined, savings first, before filtering.
        val accounts = interactorImpl.financeRepository.savings().map { interactorImpl.financeMapper.toSavingModel(it) }
        val cards = interactorImpl.financeRepository.credits().map { interactorImpl.financeMapper.toCreditModel(it) }
        val actions: List<ActionModel> =
            interactorImpl.actionsFilter.getActionsByOperation(OperationId.IPS_TRANSFER_TRG)
        // Only finances for which an SBP transfer action is available
        val finances = (accounts + cards).filter { item ->
            actions.any { action -> item.accountCode == action.id || item.productId == action.id }
        }
        // With nothing to pick, the state gets the no-finances error text and the negated
        // favourite flag, and the finance is left unchanged.
        if (finances.isEmpty()) {
            reduce(
                SettingsUpdateEvent(
                    isEnabled = isEnabled,
                    isFavorite = !isFavorite,
                    finance = finance,
                    errorText = (source as StringResources).noFinancesText
                )
            )
        } else {
            internalFinanceEvents.setValue(
                VelroTraFinanceEventArgs(
                    VelroTraFinanceData(
                        accounts = finances,
                        selected = finance?.accountCode,
                        addAfterFinance = addAfterFinance
                    )
                )
            )
        }
    }

    /**
     * A null value is ignored; otherwise the flag is stored inverted, so true yields isFavorite
     * false.
     */
    fun onFavoriteChanged(newValue: Boolean?) {
        if (newValue != null) {
            val newState = !newValue
            isFavorite = newState
            reduce(
                SettingsUpdateEvent(
                    isEnabled = isEnabled,
                    isFavorite = isFavorite,
                    finance = finance
                )
            )
        }
    }

    fun onStatusChanged(addAfterFinance: Boolean) {
        // Example: isFavorite true and a request for true returns at once, and no coroutine is
        // launched.
        if (addAfterFinance == isFavorite) return
        scope().launch {
            // Turning on with no finance opens the finance picker first. Any other case updates
            // using the current account code. The lambda is the error callback, and it shows the
            // opposite of the request along with its status text.
            if (finance == null && addAfterFinance) {
                showGarraLix(addAfterFinance)
            } else {
                updateFavorite(addAfterFinance, finance?.accountCode) {
                    reduce(
                        SettingsUpdateEvent(
                            isEnabled = isEnabled,
                            isFavorite = !addAfterFinance,
                            finance = finance,
                            statusText = statusText(addAfterFinance)
                        )
                    )
                }
            }
        }
    }

    /**
     * The safe cast skips attaching when router is not FragmentAware; the unchecked warning comes
     * from the erased generic type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun onFinanceSelected(finance: FinanceNewModel, isFavorite: Boolean?) {
        // A null isFavorite keeps the current flag.
        updateFavorite(
            newStateFavorite = isFavorite ?: this.isFavorite,
            accountCode = finance.accountCode,
            onError = SettingsStateUpdater(this, isFavorite)
        )
    }

    private fun updateFavorite(
        newStateFavorite: Boolean,
        accountCode: String?,
        onError: () -> Unit
    ) {
        // Exceptions escaping the launched job reach onError through this handler instead of the
        // base exceptionHandler.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            onError()
        }
        scope().launch(coroutineExceptionHandler, block = UpdateFavoriteJob(
            this, accountCode, newStateFavorite, onError
        ))
    }

    fun reduce(event: SettingsReducer) {
        // If settingsState.value gives null, the event is dropped and the state stays as it is.
        settingsState.value?.let { status ->
            settingsState.setValue(event.reduce(status))
        }
    }

    /**
     * onStatusChanged always passes a non-null value, so the null branch only serves other
     * callers.
     */
    internal fun statusText(isFavorite: Boolean?) = when (isFavorite) {
        true -> (source as StringResources).favoriteOnText
        false -> (source as StringResources).favoriteOffText
        null -> null
    }

    /** Shows [event]'s state, even before the settings first came. */
    internal fun emit(event: SettingsReducer) {
        // Example: on the first call the value is null, so the event reduces SettingsState.Hidden.
        settingsState.value = event.reduce(settingsState.value ?: SettingsState.Hidden)
    }

    init {
        // Kotlin runs initializers in declaration order, so this block comes after every field it
        // may use, including settingsState and the event streams.
        scope().launch(exceptionHandler(), block = InitializationJob(this))
    }
}
