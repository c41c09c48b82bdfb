package app.catalog.errors

/**
 * Failure result.
 *
 * @property data Error [sub]data.
 */
data class IssueError(
        var id: String?,
        val code: String?,
        val message: String?,
        val debugInfo: String?,
        val status: Int?,
        val timestamp: String?,
        val isError: Boolean,
        val data: String
)
