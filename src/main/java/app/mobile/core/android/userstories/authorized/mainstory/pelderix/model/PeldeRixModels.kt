package app.mobile.core.android.userstories.authorized.mainstory.pelderix.model

/**
 * Why early repayment cannot go on as asked: the bank's answer shown as a message sheet. DEFAULT
 * means there is nothing to show.
 */
enum class ViewStatus {
    DEFAULT, ONLY_ONE, INSUFFICIENT, PAYMENT_DATE, SLEEPING, TOO_EARLY, SMALLER_THAN_INTEREST, ALREADY_CLOSED
}

/** Why the repayment failed: the screen could not be set up, the bank took too long, or another error. */
enum class ErrorKind { NOT_INITIALIZED, TOO_LONG, FAILED }
