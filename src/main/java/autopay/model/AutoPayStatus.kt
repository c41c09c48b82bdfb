/*
 * Lifecycle states an autopayment record reports in its status field.
 */
package autopay.model

enum class AutoPayStatus {
    SUBSCRIBED,
    PROCESSING,
    DELETED,
    DISABLED,
    FAILED
}
