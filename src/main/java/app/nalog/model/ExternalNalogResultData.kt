/*
 * Holds a result status and an optional code, with no payload.
 */
package app.nalog.model

data class ExternalNalogResultData (
    val resultStatus: Int,
    val resultCode: String?
)
