package app.mobile.core.android.userstories.authorized.mainstory.pelderix.view

import app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ErrorKind

/** The early repayment screen's request state: nothing running, a request running, or a failure. */
sealed class RepaymentState {
    object Idle : RepaymentState()
    object Loading : RepaymentState()
    data class Failed(val kind: ErrorKind) : RepaymentState()
}
