/*
 * Outcomes of an unblocking attempt; UnblockResultConverter maps each outcome to a numeric code.
 */
package app.unblock.audit

enum class UnblockResult {
    SUCCESS,

    FAILED,

    IN_PROGRESS
}
