/*
 * Limit periods for autopayment spending; only a monthly limit exists.
 */
package autopay.model

enum class AutoPayLimitType {
    MONTHLY
}
