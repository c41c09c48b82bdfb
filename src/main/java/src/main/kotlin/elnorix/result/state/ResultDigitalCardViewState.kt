/*
 * Holds the result screen's load state, which defaults to Loading.
 */
package elnorix.result.state

data class ResultDigitalCardViewState(
        val loadState: LoadState = LoadState.Loading
)
