package app.deposit.model

/**
 * Pairs nullable result metadata with a DepositIssueResponse that DepositIssueResponseResultMapper
 * always fills, using a FAILED placeholder on error.
 */
data class DepositIssueResponseError(
    val id: String?,
    val code: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: DepositIssueResponse
)
