/*
 * Wraps an optional CardExecData together with error fields and an isError flag.
 */
package card.model

/**
 * id alone is a var; changing it also changes equals and hashCode.
 */
data class CardExecDataError(var id: String?,
                             val code: String?,
                             val message: String?,
                             val debugInfo: String?,
                             val status: Int?,
                             val timestamp: String?,
                             val isError: Boolean,
                             val data: CardExecData?)
