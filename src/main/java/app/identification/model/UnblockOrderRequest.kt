/*
 * Request model that carries passport fields and attachments for unblocking an order.
 */
package app.identification.model

data class UnblockOrderRequest(val passportFields: List<PassportField>, val attachments: List<PassportAttachment>)
