/*
 * Successful upload, holding the id returned in the response data.
 */
package app.upload

internal data class UploadSuccess(val fileReference: String) : UploadResult()
