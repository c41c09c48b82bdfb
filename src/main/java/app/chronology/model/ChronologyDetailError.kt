/*
 * Carries response metadata plus detail data. isError marks error responses, whose data is an
 * empty placeholder.
 */
package app.chronology.model

data class ChronologyDetailError(
    var id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: ChronologyDetail
)
