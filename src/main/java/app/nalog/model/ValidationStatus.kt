/*
 * Marks entry validity; status text that does not match VALID, ignoring case, maps to INVALID.
 */
package app.nalog.model

enum class ValidationStatus {
    VALID,
    INVALID
}
