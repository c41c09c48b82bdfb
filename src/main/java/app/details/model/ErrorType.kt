/*
 * A fixed set of two error kinds with no fields or behavior.
 */
package app.details.model

enum class ErrorType {
    SLEEPING_ERROR, UNKNOWN
}
