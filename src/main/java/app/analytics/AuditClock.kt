package app.analytics

import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Time, the audit session id and the background thread that audit events are sent from.
 */
object AuditClock {

    /** One audit session per process: every metric built in it carries this id. */
    private val session: UUID = UUID.randomUUID()

    private val executor = Executors.newSingleThreadExecutor()

    fun sessionId(): UUID = session

    fun now(): Date = Date()

    fun nanoTime(): Long = System.nanoTime()

    /** Milliseconds since [startNanos], a [nanoTime] reading. */
    fun durationSince(startNanos: Long): Long = (System.nanoTime() - startNanos) / 1_000_000

    fun nowMillis(): Long = System.currentTimeMillis()

    /** Milliseconds since [startMillis], a [nowMillis] reading. */
    fun elapsedSince(startMillis: Long): Long = System.currentTimeMillis() - startMillis

    /** The same as [nowMillis], as the tariff audits read their start. */
    fun nowTicks(): Long = nowMillis()

    /** Runs [block] on the audit thread, in the order the blocks were given. */
    fun runAsync(block: () -> Unit) {
        executor.execute(block)
    }

    /** The same under the name the unblocking audit uses. */
    fun launch(block: () -> Unit) = runAsync(block)

    fun execute(block: () -> Unit) = runAsync(block)

    fun post(block: () -> Unit) = runAsync(block)
}
