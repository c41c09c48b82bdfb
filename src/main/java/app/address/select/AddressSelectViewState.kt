/*
 * Immutable screen state; actions replace it via copy, and the defaults mean empty input with the
 * hint shown.
 */
package app.address.select

data class AddressSelectViewState(
    val addressSuggestion: List<CharSequence> = listOf(),
    val inputtedValue: String = "",
    val isClearButtonVisible: Boolean = false,
    val isInputValueHintVisible: Boolean = true,
    val isSuggestionsErrorVisible: Boolean = false,
    val isSuggestionsLoadingVisible: Boolean = false
)
