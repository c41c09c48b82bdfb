/*
 * Failure categories that are passed to listeners through notifyTokenizeError.
 */
package app.googlepay.tokenize

enum class TokenizeError {
    HARDWARE_ID_NOT_FOUND,
    CANCELLED,
    WALLET_ERROR,
    REMOTE_ERROR,
    TOKENIZATION_ERROR
}
