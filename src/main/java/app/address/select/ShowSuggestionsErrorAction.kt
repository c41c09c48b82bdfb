/*
 * Switches to the error display: stops loading and shows the hint, keeping earlier suggestions and
 * input.
 */
package app.address.select

object ShowSuggestionsErrorAction : AddressSelectAction() {

    override fun reduce(state: AddressSelectViewState): AddressSelectViewState {
        return state.copy(
            isInputValueHintVisible = true,
            isSuggestionsErrorVisible = true,
            isSuggestionsLoadingVisible = false
        )
    }
}
