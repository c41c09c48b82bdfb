package app.googlepay.model

/** The cardholder's address that goes to Google Pay with the card. */
data class OpcStatus(
    val address1: String?,
    val address2: String?,
    val countryCode: String?,
    val locality: String?,
    val administrativeArea: String?,
    val postalCode: String?,
    val name: String?,
    val phoneNumber: String?
)
