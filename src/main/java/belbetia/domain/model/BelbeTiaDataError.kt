/*
 * Holds the mapped service result; isError is set only from whether data was missing.
 */
package belbetia.domain.model

data class BelbeTiaDataError(
    var id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: BelbeTiaData?
)
