/*
 * Maps a millisecond timestamp to its local-time counterpart.
 */
package app.history.time

interface TimeInteractor {
    fun toLocalTime(time: Long): Long
}
