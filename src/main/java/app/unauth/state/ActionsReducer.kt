/*
 * Reducer that ignores the previous state and yields a Loaded state that holds the given actions.
 */
package app.unauth.state

import app.source.model.ButtonParams
import app.unauth.navigation.UnAuthState
import app.unauth.navigation.UnAuthViewState

class ActionsReducer(
    val actions: List<ButtonParams>
) : StateReducer() {

    override fun reduce(prev: UnAuthViewState) =
        UnAuthViewState(UnAuthState.Loaded(actions))
}
