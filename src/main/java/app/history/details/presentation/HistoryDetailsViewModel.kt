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
import app.chronology.domain.ChronologyInteractor
import app.fragment.FragmentAware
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

    fun cancelReceipt() {
        receipt?.cancel()
        reduceState(HideInfoStep)
    }
}
