/*
 * Immutable pairing of a delivery type code with its name.
 */
package app.claims.model

data class ClaimsDeliveryTypeModel(
    val code: String,
    val name: String,
)
