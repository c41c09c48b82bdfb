package googlepay.domain.model

/**
 * The parameters are properties, so the instance keeps these values.
 */
class GooglePayCardData(
    val opaquePaymentCard: String?,
    val cardNetwork: String?,
    val tokenServiceProvider: String?,
    val cardLastDigits: String?,
    val displayName: String?,
    val userAddress: GooglePayUserAddress?,
) {
}
