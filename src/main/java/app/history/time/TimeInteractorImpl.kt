/*
 * Subtracts the default time zone's offset, taken at the current moment, from the timestamp.
 */
package app.history.time

import java.util.TimeZone

class TimeInteractorImpl : TimeInteractor {

    override fun toLocalTime(time: Long): Long {
        val timeZone = TimeZone.getDefault()
        // For a +3 h zone, the offset is 10,800,000 ms, which is subtracted from time.
        val offset = timeZone.getOffset(System.currentTimeMillis())
        return time - offset
    }
}
