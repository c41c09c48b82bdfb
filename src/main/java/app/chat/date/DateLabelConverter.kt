/*
 * Turns a date into a day label: the chat dictionary's "today" or "yesterday" word for those days,
 * otherwise a Russian-locale dd.MM.yyyy string. Days are compared by calendar year plus day of
 * year, and a null date gives an empty label.
 */
package app.chat.date

import core.chat.ChatStrings
import chat.provider.ChatFileNames
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import common.convert.Converter

class DateLabelConverter(
    private val chatStrings: ChatStrings
) : Converter<Date?, String> {

    companion object {

        fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
            // Comparing year and day of year, not elapsed hours, means 23:59 and 00:01 count as
            // different days.
            return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
        }

        fun formatDate(date: Date, format: String): String {
            // A new formatter is built on each call, so calls share no formatter state.
            return SimpleDateFormat(format, Locale("ru")).format(date)
        }
    }

    override fun convert(date: Date?): String {
        if (date == null) {
            return ""
        }

        val today = Calendar.getInstance()
        // Calendar rolls the year back as well, so on January 1 "yesterday" is December 31 of the
        // previous year.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val targetCalendar = Calendar.getInstance().apply { setTime(date) }

        return when {
            // The casts throw ClassCastException unless chatStrings is a ChatFileNames.
            isSameDay(targetCalendar, today) -> (chatStrings as ChatFileNames).dictionary.today.toString()
            isSameDay(targetCalendar, yesterday) -> (chatStrings as ChatFileNames).dictionary.yesterday.toString()
            else -> formatDate(date, "dd.MM.yyyy")
        }
    }
}
