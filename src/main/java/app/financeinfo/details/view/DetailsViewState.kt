/*
 * An immutable holder of the sheet state that starts at InitialState; withState always builds a
 * new instance.
 */
package app.financeinfo.details.view

data class DetailsViewState(val detailsState: DetailsState = DetailsState.InitialState) {
    fun withState(detailsState: DetailsState): DetailsViewState =
        DetailsViewState(detailsState)
}
