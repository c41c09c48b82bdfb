package app.deposit.model3

/**
 * data is never null here, so isError tells whether it holds real content.
 */
data class DepositIssueResultError(
    val id: String?,
    val code: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: DepositIssue
) {
    /** No answer from the bank at all: neither its result nor the data. */
    val isNetworkError: Boolean
        get() = isError && code == null
}
