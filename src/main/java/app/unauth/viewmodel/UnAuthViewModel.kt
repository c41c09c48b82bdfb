/*
 * Drives the unauthorized screen: the view calls into it for dialing, retrying and action taps,
 * and it publishes state through a LiveData that an observer such as StateObserver can render.
 * Several methods cast the router to UnAuthRouterImpl and the interactor to ActionProvider, so
 * they work only with those implementations. attach forwards the fragment to the router only when
 * the router is fragment-aware.
 */
package app.unauth.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.navigation.InfoPopup
import app.ops.mapping.ActionType
import app.source.model.ButtonParams
import app.unauth.actions.ActionProvider
import app.unauth.actions.ActionSource
import app.unauth.navigation.AuthNavigationHandler
import app.unauth.navigation.OpenAtmMapHandler
import app.unauth.navigation.UnAuthRouter
import app.unauth.navigation.UnAuthRouterImpl
import app.unauth.navigation.UnAuthViewState
import app.unauth.state.ActionsReducer
import app.unauth.state.StateReducer

class UnAuthViewModel(
    private val router: UnAuthRouter,
    private val interactor: ActionSource
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * View state of the screen
     */
    val state = MutableLiveData(UnAuthViewState())

    /**
     * Open the phone dialer to call phone number
     */
    fun callNumber(number: String) {
        (router as UnAuthRouterImpl).dialPhone(number)
    }

    /**
     * Update view state with the available actions
     */
    fun updateState() {
        // Actions are fetched again on each call, then folded into the current state by the
        // reducer.
        val actions = (interactor as ActionProvider)
            .getItems()
        val reducer: StateReducer = ActionsReducer(actions)
        // Nothing is set when the LiveData holds no value; it starts with a default
        // UnAuthViewState, so construction alone never leaves it empty.
        state.value?.let { state.value = reducer.reduce(it) }
    }

    /**
     * Navigate to auth screen
     */
    fun showAuthScreen() {
        router as UnAuthRouterImpl
        InfoPopup.showScreen(
            router.navContext,
            AuthNavigationHandler(router)
        )
    }

    /**
     * Handle the action that happened
     */
    fun handleAction(action: ButtonParams) {
        // Only ATM actions do anything; every other style is ignored.
        when (action.style) {
            ActionType.ATMS ->
                InfoPopup.show(
                    (router as UnAuthRouterImpl).navContext,
                    OpenAtmMapHandler
                )
            else -> Unit
        }
    }

    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }
}
