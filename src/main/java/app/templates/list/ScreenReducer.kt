/*
 * Sealed base for reducers that map one list state to the next.
 */
package app.templates.list

sealed class ScreenReducer {
    abstract fun reduce(state: ListState): ListState
}
