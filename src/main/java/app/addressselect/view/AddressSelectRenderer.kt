/*
 * Copies one AddressSelectViewState onto the screen: the input's hint and clear button, the
 * suggestion rows, and the loading and error rows each take one field of the state.
 */
package app.addressselect.view

import app.address.select.AddressSelectViewState

class AddressSelectRenderer(
    private val screenHolder: AddressSelectViews
) {

    /**
     * The three binders are lateinit on the views holder, so they must all be assigned before the
     * first call or reading them throws.
     */
    fun render(state: AddressSelectViewState) {
        screenHolder.addressInput.setHintVisible(state.isInputValueHintVisible)
        screenHolder.addressInput.setRightButtonVisible(state.isClearButtonVisible)
        screenHolder.suggestionsListBinder.items = state.addressSuggestion
        screenHolder.suggestionsLoadBinder.setVisible(state.isSuggestionsLoadingVisible)
        screenHolder.suggestionsErrorBinder.setVisible(state.isSuggestionsErrorVisible)
    }

}
