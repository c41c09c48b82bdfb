package claims.chat.page

import app.cards.mapping.DateFormatUtils
import app.config.ModuleMarker
import app.config.StringResources

class ChatTimeInteractorImpl(private val source: ModuleMarker) : ChatTimeInteractor {
    fun formatTime(date: k.g.a.i_2): String {
        return DateFormatUtils.timeFormatter.value.format(date)
    }

    fun formatDate(now: k.g.a.g_2, date: k.g.a.g_2): String {
        return when {
            // A date equal to now by d() gets the today label, one equal to now minus one day the
            // yesterday label; any other date is formatted as day, month and year.
            now.d() == date.d() -> (source as StringResources).today
            now.minusDays(1).d() == date.d() -> (source as StringResources).yesterday

            else -> DateFormatUtils.dayMonthYearFormatter.format(date)
        }
    }
}
