/*
 * Failed upload, carrying the server's result fields or the converter's defaults.
 */
package app.upload

internal data class UploadError(val id: String?, val status: Int, val code: String, val message: String?) : UploadResult()
