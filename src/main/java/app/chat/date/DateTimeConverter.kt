/*
 * Joins DateLabelConverter's day label and a 24-hour HH:mm time into one "label, time" string, or
 * gives an empty string for a null date.
 */
package app.chat.date

import core.chat.ChatStrings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import common.convert.Converter

class DateTimeConverter(
    chatStrings: ChatStrings
) : Converter<Date?, String> {

    private val dateConverter = DateLabelConverter(
        chatStrings
    )

    override fun convert(date: Date?): String {
        return date?.let {
            val dateLabel = dateConverter.convert(date)
            // For an older date the result has the shape "dd.MM.yyyy, HH:mm".
            val time = SimpleDateFormat("HH:mm", Locale("ru")).format(date)
            "$dateLabel, $time"
        }.orEmpty()
    }
}
