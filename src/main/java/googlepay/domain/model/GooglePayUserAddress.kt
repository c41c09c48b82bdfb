/*
 * Holds the user address copied from a card-data response. Every field may be null.
 */
package googlepay.domain.model

data class GooglePayUserAddress(
    val address1: String?,
    val address2: String?,
    val countryCode: String?,
    val locality: String?,
    val administrativeArea: String?,
    val postalCode: String?,
    val name: String?,
    val phoneNumber: String?,
)
