package app.history.details.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chronology.details.flow.ChronologyStep
import app.chronology.details.flow.DetailsStep
import app.chronology.details.flow.FileSharer
import app.chronology.details.flow.HideInfoStep
import app.chronology.details.flow.state.ScreenState
import app.chronology.details.flow.state.ViewState
import app.chronology.details.model.ChronologyActionModel
import app.chronology.domain.ChronologyInteractor
import app.fragment.FragmentAware
import app.source.model.ButtonParams
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyActionType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

/**
 * One operation's details from the bank, and its receipt: downloaded, saved and shared through
 * [router].
 */
class HistoryDetailsViewModel(
    val interactor: ChronologyInteractor,
    val router: FileSharer,
    val uid: String,
    private val storyRouter: FragmentAware<Fragment>
) : BaseViewModel(), FragmentAware<Fragment> {

    private val mutableState = MutableLiveData(ScreenState(ViewState.Initial))
    val state: LiveData<ScreenState> = mutableState

    private var receipt: Job? = null

    /** The buttons last shown, with the action each one does. */
    private var buttons: Map<ButtonParams, ChronologyActionType> = emptyMap()

    override fun attach(context: Fragment) {
        @Suppress("UNCHECKED_CAST")
        (router as? FragmentAware<Fragment>)?.attach(context)
        storyRouter.attach(context)
    }

    fun reduceState(step: ChronologyStep) {
        mutableState.value = step.transform(mutableState.value ?: ScreenState(ViewState.Initial))
    }

    /** Loads the details; a failure shows the error with its retry. */
    fun showDetails() {
        mutableState.value = mutableState.value?.reduce(ViewState.Loading)
        launch(HistoryDetailsFailureHandler(CoroutineExceptionHandler, this)) {
            reduceState(DetailsStep(interactor.loadDetails(uid)))
        }
    }

    /** Downloads the receipt and shares it; the progress closes on failure. */
    fun loadReceipt() {
        receipt = launch(HistoryDetailsErrorHandler(CoroutineExceptionHandler, this)) { LoadFileCoroutine(this@HistoryDetailsViewModel)() }
    }

    /** The buttons of the actions the app does from here: the receipt. */
    fun mapActions(actions: List<ChronologyActionModel>): List<ButtonParams> {
        buttons = actions.filter { it.type == ChronologyActionType.SEND_RECEIPT }
            .associateBy({ ButtonParams(it.type.ordinal, it.message.toString()) }, { it.type })
        return buttons.keys.toList()
    }

    fun onAction(button: ButtonParams) {
        if (buttons[button] == ChronologyActionType.SEND_RECEIPT) loadReceipt()
    }

    fun cancelReceipt() {
        receipt?.cancel()
        reduceState(HideInfoStep)
    }
}
