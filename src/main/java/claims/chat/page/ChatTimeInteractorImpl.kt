package claims.chat.page

import app.cards.mapping.DateFormatUtils
import app.config.ModuleMarker
import app.config.StringResources

class ChatTimeInteractorImpl(private val source: ModuleMarker) : ChatTimeInteractor {
    fun formatTime(date: org.threeten.bp.LocalDateTime): String {
        return DateFormatUtils.timeFormatter.value.format(date)
    }

    fun formatDate(now: org.threeten.bp.LocalDate, date: org.threeten.bp.LocalDate): String {
        return when {
            // A date on the same day as now gets the today label, one equal to now minus one day the
            // yesterday label; any other date is formatted as day, month and year.
            now.toEpochDay() == date.toEpochDay() -> (source as StringResources).today
            now.minusDays(1).toEpochDay() == date.toEpochDay() -> (source as StringResources).yesterday

            else -> DateFormatUtils.dayMonthYearFormatter.format(date)
        }
    }
}
