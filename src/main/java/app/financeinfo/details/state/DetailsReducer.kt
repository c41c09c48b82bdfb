/*
 * Sealed base for the reducers, each of which maps the previous view state to the next.
 */
package app.financeinfo.details.state

import app.financeinfo.details.view.DetailsViewState

sealed class DetailsReducer {
    abstract fun reduce(prev: DetailsViewState): DetailsViewState
}
