/*
 * Holds the card status screen's LiveData state and runs status updates in a main-thread
 * supervisor scope. setCardStatus sets Loading, calls the interactor as a CardStatusUseCase,
 * refreshes through ViewUtils, then sets Success and Idle; a thrown exception instead reaches
 * CardStatusExceptionHandler, which sets Failure and Idle. Navigation casts the router to
 * CardStatusRouterImpl and runs an action on its navigator. attach forwards the fragment to the
 * router when the router is FragmentAware.
 */
package app.cardstatus.viewmodel

import androidx.fragment.app.Fragment
import app.card.state.PopToStartAction
import app.card.state.CardStatusInteractor
import app.card.state.CardStatusUseCase
import app.card.state.CardStatusRouter
import app.card.state.CardStatusRouterImpl
import app.card.state.PopBackAction
import app.card.state.action.CardStatusState
import app.card.state.action.CardStatusViewState
import app.cards.utils.ViewUtils
import app.config.ModuleMarker
import androidx.lifecycle.MutableLiveData
import common.feature.core.navigation.runWithNavController
import app.fragment.FragmentAware
import app.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard

class CardStatusViewModel(
    source: ModuleMarker,
    private val cardInteractor: CardStatusInteractor,
    private val router: CardStatusRouter
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Replaced by setCardStatus on each call, just before launch uses it.
     */
    private lateinit var hand: CoroutineExceptionHandler

    /**
     * Cancelled in onCleared(), so in-flight status updates stop with the view model.
     */
    private val statusScope = CoroutineScope(SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)

    /**
     * Starts with an Idle value, which setState depends on, since it drops updates while the value
     * is null.
     */
    private var stateAlt: MutableLiveData<CardStatusViewState> = MutableLiveData<CardStatusViewState>(CardStatusViewState(CardStatusState.Idle))

    /**
     * Exposes the same MutableLiveData object, so callers can also set values on it.
     */
    val state: MutableLiveData<CardStatusViewState>
        get() = stateAlt

    @Override
    override fun onCleared() {
        super.onCleared()

        // Cancelling the scope stops running updates, so their later Success or Idle changes are
        // never made.
        statusScope.cancel()
    }

    fun navigateForward() {
        // A router that is not a CardStatusRouterImpl throws ClassCastException here.
        ((router as CardStatusRouterImpl).navigator).runWithNavController(PopBackAction)
    }

    fun showIdle() {
        setState(CardStatusState.Idle)
    }

    /**
     * Uses the same cast as navigateForward, with PopToStartAction in place of PopBackAction.
     */
    fun navigateToAlternative() {
        ((router as CardStatusRouterImpl).navigator).runWithNavController(PopToStartAction)
    }

    fun setState(state: CardStatusState) {
        // With the Idle initial value, this only returns early if null was set through state.
        if (this.stateAlt.value == null) return
        // setValue needs the main thread; each call wraps the phase in a new object, and LiveData
        // notifies observers even when the phase repeats.
        this.stateAlt.setValue(CardStatusViewState(state))
    }

    /**
     * as? yields null for a router that isn't FragmentAware, so attach then does nothing.
     */
    override fun attach(context: Fragment) {
        (this.router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun setCardStatus(cardId: String, status: StatusCard) {
        // The handler is bound to this view model, so a throw inside this launch leads to Failure,
        // then Idle.
        hand = CardStatusExceptionHandler(CoroutineExceptionHandler.Key, this)

        // Loading is set synchronously, before the coroutine is started.
        setState(CardStatusState.Loading)

        // The coroutine runs on Dispatchers.Main, and SupervisorJob keeps one failed update from
        // cancelling the other children of statusScope.
        statusScope.launch(hand) {
            (cardInteractor as CardStatusUseCase)
                .setCardStatus(cardId, status)

            // Reached only when setCardStatus returns normally; a throw skips these steps and goes
            // to the handler.
            ViewUtils.refresh()
            setState(CardStatusState.Success)
            // Success is replaced by Idle at once, matching the handler's Failure-then-Idle order.
            showIdle()
        }
    }
}
