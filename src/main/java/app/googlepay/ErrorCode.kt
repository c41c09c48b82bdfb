package app.googlepay

/**
 * Why Google Pay could not do what was asked.
 */
enum class ErrorCode {
    /** Google Pay is not on the device or cannot be reached. */
    API_UNAVAILABLE,
    INTERNAL_ERROR
}
