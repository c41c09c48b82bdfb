package app.claims.data

import app.upload.UploadResult
import app.upload.WebDawFileRepository

/** Uploads a claim's files to the bank's file store. */
class ClaimsRepository internal constructor(private val files: WebDawFileRepository) {

    internal suspend fun uploadFile(name: String, content: ByteArray): UploadResult = files.upload(name, content, name)
}
