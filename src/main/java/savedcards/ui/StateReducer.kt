/*
 * Sealed base for reducers that map a previous ScreenState to a new one.
 */
package savedcards.ui

sealed class StateReducer {
    abstract fun reduce(previousState: ScreenState): ScreenState
}
