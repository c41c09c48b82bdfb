/*
 * Turns millisecond timestamps into optional display strings, local or as given.
 */
package app.history.time

interface TimeFormatter {
    fun formatLocalTime(time: Long): String?
    fun formatTime(time: Long): String?
}
