package app.common.util

import kotlinx.coroutines.delay

/** Waits [millis] ms without blocking the thread. */
suspend fun pause(millis: Long) = delay(millis)
