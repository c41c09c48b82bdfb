package app.network.file.model

/**
 * A downloaded file: its name, content type and bytes; error holds the answer's code when it
 * brought no file.
 */
data class DownloadResult(
    val name: String,
    val contentType: String,
    val content: ByteArray?,
    val error: String? = null
)
