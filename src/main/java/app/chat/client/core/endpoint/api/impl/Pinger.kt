package app.chat.client.core.endpoint.api.impl

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Calls [listener] on [executor] every [interval] ms, from start until stop. */
class Pinger(
    private val scheduler: ScheduledExecutorService,
    private val executor: Executor,
    private val listener: Listener,
    private val interval: Int
) {
    /** What is done at each ping. */
    interface Listener {
        fun onPing()
    }

    private var task: ScheduledFuture<*>? = null

    @Synchronized
    fun start() {
        if (task == null) {
            task = scheduler.scheduleWithFixedDelay({ executor.execute { listener.onPing() } }, interval.toLong(), interval.toLong(), TimeUnit.MILLISECONDS)
        }
    }

    @Synchronized
    fun stop() {
        task?.cancel(false)
        task = null
    }
}
