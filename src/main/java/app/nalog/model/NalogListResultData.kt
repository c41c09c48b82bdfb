/*
 * Holds the result status and code plus the list, which is null when absent.
 */
package app.nalog.model

data class NalogListResultData (
    val resultStatus: Int,
    val resultCode: String?,
    val data: List<NalogListData>?
)
