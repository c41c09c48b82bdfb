package googlepay.domain.model

/**
 * The parameters are not properties, so the instance keeps none of these values.
 */
class GooglePayCardData(
    opaquePaymentCard: String?,
    cardNetwork: String?,
    tokenServiceProvider: String?,
    cardLastDigits: String?,
    displayName: String?,
    userAddress: GooglePayUserAddress?,
) {
}
