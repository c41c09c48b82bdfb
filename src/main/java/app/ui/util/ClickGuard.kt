package app.ui.util

import android.os.SystemClock

/** Keeps a second press from acting while the first one's work runs: [block] stops presses for a while. */
object ClickGuard {

    private var blockedUntil = 0L

    fun block(millis: Long) {
        blockedUntil = SystemClock.elapsedRealtime() + millis
    }

    val isBlocked: Boolean get() = SystemClock.elapsedRealtime() < blockedUntil
}
