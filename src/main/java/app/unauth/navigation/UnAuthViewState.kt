/*
 * Wraps the screen state; a new instance starts as Idle until actions are loaded.
 */
package app.unauth.navigation

data class UnAuthViewState(
    val state: UnAuthState = UnAuthState.Idle
)
