/*
 * Holds the result status and code plus one NalogData, which is null when absent.
 */
package app.nalog.model

data class NalogResultData (
    val resultStatus: Int,
    val resultCode: String?,
    val data: NalogData?
)
