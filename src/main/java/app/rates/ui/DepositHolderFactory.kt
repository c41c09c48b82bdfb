package app.rates.ui

import app.claims.data.ClaimsRepository
import app.upload.UploadResult

/** Uploads a picked file through the claim's file repository. */
internal object DepositHolderFactory {
    suspend fun uploadFile(repository: ClaimsRepository, name: String, content: ByteArray): UploadResult =
        repository.uploadFile(name, content)
}
