/*
 * Groups a card with its opc bytes, shortPan, optional expiry and status.
 */
package app.googlepay.model

class OpcPayload(
    val card: PaymentCard,
    val opc: ByteArray,
    val shortPan: String,
    val expiry: String?,
    val status: OpcStatus?
)
