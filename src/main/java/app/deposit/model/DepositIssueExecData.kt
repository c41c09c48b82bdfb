package app.deposit.model

/**
 * Carries only the nullable consentKBO flag.
 */
data class DepositIssueExecData(
    val consentKBO: Boolean?
)
