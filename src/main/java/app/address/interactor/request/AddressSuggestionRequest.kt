/*
 * Carries the free-text query used to request address suggestions.
 */
package app.address.interactor.request

data class AddressSuggestionRequest(
    val query: String
)
