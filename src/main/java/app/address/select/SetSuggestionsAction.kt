/*
 * Installs a loaded suggestion list and hint visibility, and clears the error and loading flags,
 * so a result always ends any loading or error display.
 */
package app.address.select

class SetSuggestionsAction(
    private val address: List<CharSequence>,
    private val inputHintVisible: Boolean
) : AddressSelectAction() {
    override fun reduce(state: AddressSelectViewState): AddressSelectViewState =
            state.copy(
                addressSuggestion = address,
                isInputValueHintVisible = inputHintVisible,
                isSuggestionsErrorVisible = false,
                isSuggestionsLoadingVisible = false
            )
}
