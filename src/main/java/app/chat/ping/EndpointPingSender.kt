/*
 * Runs a background ping loop shared by counted users. activate raises a counter, and only a call
 * that lifts it from zero starts a coroutine that, while the count stays positive, waits the ping
 * interval and then calls PingOperation.ping. stopPing lowers the count and cancels the loop at
 * zero, so two activates followed by one stopPing keep it running. If the loop throws, the error
 * is logged and the loop is relaunched while users remain.
 */
package app.chat.ping

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ru.teltarel.android.chat.client.model.ChatSettings

class AsyncEndpointPingSenderImpl(
  private val pingOperation: PingOperation
) : PingSender {

  /**
   * SupervisorJob makes each launch handle its own failure, so the handler below runs and the
   * scope stays usable for a relaunch.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private var receivedCount = 0
  private var chatSettings: ChatSettings? = null
  private var pingJob: Job? = null

  private val lock = ReentrantLock()

  override fun activate() {
    lock.withLock {
      // Only the first activation starts the ping loop
      if (receivedCount++ == 0) {
        Timber.d("External chat ping activated with received count '$receivedCount'")
        startPing()
      }
    }
  }

  private fun startPing() {
    // On failure the loop is restarted while the sender is still in use
    pingJob = scope.launch(CoroutineExceptionHandler { _, exception ->
      Timber.e(exception)
      lock.withLock {
        if (receivedCount > 0) {
          startPing()
        }
      }
    }) {
      withContext(Dispatchers.Default) {
        while (receivedCount > 0) {
          pingInternal()
        }
      }
    }
  }

  private suspend fun pingInternal() {
    // The wait uses the default interval until setChatSettings supplies one, and a new value takes
    // effect from the next wait.
    delay(chatSettings?.pingInterval?.toLong() ?: ChatSettings.DEFAULT_PING_INTERVAL.toLong())
    Timber.d("External chat ping executed")
    pingOperation.ping()
  }

  override fun stopPing() {
    lock.withLock {
      receivedCount--
      if (receivedCount == 0) {
        Timber.d("External chat ping stopped")
        pingJob?.cancel()
      }
    }
  }

  override fun setChatSettings(chatSettings: ChatSettings) {
    this.chatSettings = chatSettings
  }
}
