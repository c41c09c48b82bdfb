/*
 * Every property defaults to null, so CardExecRequest() builds an empty request.
 */
package card.model

data class CardExecRequest(val authorizeId: String? = null,
                           val authorizeMethod: String? = null,
                           val authorizeCode: String? = null)
