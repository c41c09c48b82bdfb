package app.cards.mapping

import android.annotation.SuppressLint
import app.config.AppConstants
import org.threeten.bp.format.DateTimeFormatter

// Холдеры для ленивой инициализации форматеров DateFormatUtils.

/** The bank's dates and times, such as "2021-07-01T00:00:00.000". */
object InputPatternHolder {
  @SuppressLint("NewApi")
  val instance = { DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS", AppConstants.locale) }
}

object DayMonthHistoryPatternHolder {
  @SuppressLint("NewApi")
  val instance = { DateTimeFormatter.ofPattern("d MMMM", AppConstants.locale) }
}

object HistoryTimePatternHolder {
  @SuppressLint("NewApi")
  val instance = { DateTimeFormatter.ofPattern("HH:mm", AppConstants.locale) }
}

object DayMonthYearHistoryPatternHolder {
  @SuppressLint("NewApi")
  val instance = { DateTimeFormatter.ofPattern("d MMMM yyyy", AppConstants.locale) }
}

object DayMonthYearPatternHolder {
  @SuppressLint("NewApi")
  val instance = { DateTimeFormatter.ofPattern("dd.MM.yyyy", AppConstants.locale) }
}

object DayMonthYearTimePatternHolder {
  @SuppressLint("NewApi")
  val instance = { DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", AppConstants.locale) }
}

object HistoryDayMonthYearTimePatternHolder {
  @SuppressLint("NewApi")
  val instance = { DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm", AppConstants.locale) }
}

/** Dates as the user types them: "01.07.2021". */
object DayMonthYearParserHolder {
  @SuppressLint("NewApi")
  val instance = { DateTimeFormatter.ofPattern("dd.MM.yyyy", AppConstants.locale) }
}
