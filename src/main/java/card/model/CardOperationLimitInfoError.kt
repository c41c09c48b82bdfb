/*
 * Error envelope with the same fields as CardExecDataError, except that its data payload is
 * non-null.
 */
package card.model

/**
 * data must be supplied even when isError is true; only id is mutable.
 */
data class CardOperationLimitInfoError(var id: String?,
                                       val code: String?,
                                       val message: String?,
                                       val debugInfo: String?,
                                       val status: Int?,
                                       val timestamp: String?,
                                       val isError: Boolean,
                                       val data: CardOperationLimitInfo)
