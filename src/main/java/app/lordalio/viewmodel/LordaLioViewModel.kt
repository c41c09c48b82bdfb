package app.lordalio.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.StringResources
import app.enums.switchmap.ActionMapper
import app.lordalio.LordaLioInteractorImpl
import app.lordalio.LordaLioRouter
import app.ops.mapping.ActionType
import app.ui.actionbutton.ActionButtonBinder
import kotlinx.coroutines.launch
import timber.log.Timber

/** The two rows of the charges hub: searches by document, and by kind of payment. */
class LordaLioButtonsState(val primary: ActionButtonBinder, val secondary: ActionButtonBinder)

/**
 * The charges and fines hub: offers the searches the user's accounts allow and opens the one
 * picked inside payments_by_graph.
 */
class LordaLioViewModel(
    val moduleMarker: StringResources,
    private val localNavigator: LordaLioRouter,
    private val interactor: LordaLioInteractorImpl,
    private val actionMapper: ActionMapper,
    private val rootDestinationId: Int
) : ViewModel() {

    private val buttons = MutableLiveData<LordaLioButtonsState>()

    init {
        viewModelScope.launch {
            try {
                val byDocument = interactor.operationsByDocument().map { actionMapper.map(it) }
                val byType = interactor.operationsByType().map { actionMapper.map(it) }
                buttons.value = LordaLioButtonsState(ActionButtonBinder(byDocument), ActionButtonBinder(byType))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun buttonsState(): LiveData<LordaLioButtonsState> = buttons

    fun bind(screen: Fragment) = localNavigator.attach(screen)

    fun onPrimaryClick(state: ActionButtonBinder, position: Int) = open(state, position)

    fun onSecondaryClick(state: ActionButtonBinder, position: Int) = open(state, position)

    private fun open(state: ActionButtonBinder, position: Int) {
        val item = state.items.getOrNull(position) ?: return
        if (!item.enabled) return
        when (item.style) {
            ActionType.OPERATION_BY_DRIVER_LICENSE -> localNavigator.openDriverLicenseSearch(rootDestinationId)
            ActionType.OPERATION_BY_INN, ActionType.OPERATION_TAX -> localNavigator.openInnSearch(rootDestinationId)
            ActionType.OPERATION_FINE -> localNavigator.openFineSearch(rootDestinationId)
            ActionType.OPERATION_BY_STS -> localNavigator.openSearch(rootDestinationId, SearchDestination.STS)
            ActionType.OPERATION_BY_UIN -> localNavigator.openSearch(rootDestinationId, SearchDestination.UIN)
            ActionType.OPERATION_BY_PASSPORT -> localNavigator.openSearch(rootDestinationId, SearchDestination.PASSPORT)
            ActionType.OPERATION_BY_SNILS -> localNavigator.openSearch(rootDestinationId, SearchDestination.SNILS)
            ActionType.ZHKH -> localNavigator.openSearch(rootDestinationId, SearchDestination.ZHKH)
            else -> Unit
        }
    }
}

/** The searches of payments_by_graph that have no navigation class of their own. */
enum class SearchDestination { STS, UIN, PASSPORT, SNILS, ZHKH }
