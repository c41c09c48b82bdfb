/*
 * Records typed text and clear-button visibility, leaving suggestions, hint, loading and error
 * flags untouched.
 */
package app.address.select

class InputTextChangedAction(
    private val text: String,
    private val clearButtonVisible: Boolean
) : AddressSelectAction() {
    override fun reduce(state: AddressSelectViewState): AddressSelectViewState =
        state.copy(
            inputtedValue = text,
            isClearButtonVisible = clearButtonVisible
        )
}
