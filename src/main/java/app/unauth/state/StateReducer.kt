/*
 * Sealed base for reducers that map one UnAuthViewState to the next.
 */
package app.unauth.state

import app.unauth.navigation.UnAuthViewState

sealed class StateReducer {

    abstract fun reduce(prev: UnAuthViewState) : UnAuthViewState
}
