package ru.bank.mobile.android.userstories.authorized.shared.otp

import app.config.otp.CountdownTimer

/** A view model behind a deletion's SMS code form. */
interface HasCountdown {
    /** The form's countdown and its entered code. */
    val countdownTimer: CountdownTimer

    /** Where the code went. */
    val phone: String

    /** Asks the bank for a new code. */
    fun retry()

    /** Confirms with the code entered. */
    fun confirmCancel()

    fun goBack()
}
