/*
 * Formats timestamps to strings, treating -1 as no value and returning null for it.
 * formatLocalTime first shifts the time through the interactor; formatTime formats it unchanged.
 */
package app.history.time

import app.cards.mapping.formatDayMonthYearHistoryLocal
import app.cards.mapping.formatInputTimestamp

class TimeFormatterImpl(private val interactor: TimeInteractor) : TimeFormatter {

    override fun formatLocalTime(time: Long): String? {
        return if (time == -1L) {
            null
        } else {
            val localTime = interactor.toLocalTime(time)
            formatDayMonthYearHistoryLocal(localTime)
        }
    }

    override fun formatTime(time: Long): String? {
        return if (time == -1L) {
            null
        } else {
            formatInputTimestamp(time)
        }
    }
}
