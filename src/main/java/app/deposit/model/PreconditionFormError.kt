/*
 * Error response fields and an isError flag, plus a non-null PreconditionForm in data.
 */
package app.deposit.model

data class PreconditionFormError(
        val id: String?,
        val code: String?,
        val message: String?,
        val status: Int?,
        val timestamp: String?,
        val isError: Boolean,
        val data: PreconditionForm
)
