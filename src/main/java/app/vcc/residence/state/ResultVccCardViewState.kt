/*
 * Screen state that holds one load state, starting as IdleState.
 */
package app.vcc.residence.state

data class ResultVccCardViewState(
    val loadState: LoadState = LoadState.IdleState
)
