package app.auth.token

import android.os.Handler

internal class HandlerDelayer : Delayer {

    // Runs the block no earlier than 1600 ms after startTime
    fun runWithMinDelay(startTime: Long, endTime: Long, block: () -> Unit) {
        // For example, 1000 to 1500 took 500 ms, so the block waits 1100 ms.
        val delay = 1600 - (endTime - startTime)
        when {
            delay > 0 -> Handler().postDelayed(InvokeRunnable(block), delay)
            else -> block()
        }
    }
}
