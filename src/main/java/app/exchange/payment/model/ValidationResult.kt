/*
 * Closed set of validation states, from Initial and Pending through the failure cases to Valid, so
 * that a when over it can be exhaustive.
 */
package app.exchange.payment.model

sealed class ValidationResult {
    object Initial : ValidationResult()
    object Pending : ValidationResult()
    data class SourceEmpty(val value: CharSequence?) : ValidationResult()
    data class TargetEmpty(val value: CharSequence?) : ValidationResult()
    data class TooSmall(val value: CharSequence?) : ValidationResult()
    /**
     * Only TooBig requires a non-null value; every other case that carries a value also accepts
     * null.
     */
    data class TooBig(val value: CharSequence) : ValidationResult()
    data class CommissionTooBig(val value: CharSequence?) : ValidationResult()
    data class OverLimit(val value: CharSequence?) : ValidationResult()
    data class AmountEmpty(val value: CharSequence?) : ValidationResult()
    data class Valid(val value: CharSequence?) : ValidationResult()
}
