/*
 * Describes one token entry; status is non-null and falls back to NONE.
 */
package googlepay.domain.model

data class GooglePayTokenReference(
    val tokenReference: String?,
    val status: TokenStatus,
    val deviceName: String?,
    val walletType: WalletType?,
    val tokenNumber: String?
)
