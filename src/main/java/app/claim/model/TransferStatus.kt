package app.claim.model

/** How an operation ended, as the result screen shows it. */
enum class TransferStatus {
    SUCCESS, PROCESSING, ERROR
}
