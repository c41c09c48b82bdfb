/*
 * Wraps a Kotlin lambda as a Runnable for Handler.postDelayed scheduling.
 */
package app.auth.token

internal class InvokeRunnable(private val block: () -> Unit) : Runnable {

    override fun run() {
        block()
    }
}
