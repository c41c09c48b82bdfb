package app.cards.mapping

import android.annotation.SuppressLint
import app.config.AppConstants
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import java.text.ParseException
import java.text.SimpleDateFormat

// Утильные константы и методы стандартных форматтеров, парсеров.

/** Формат входных данных.*/
@get:SuppressLint("NewApi") val inputFormatter: DateTimeFormatter by lazy(InputPatternHolder.instance)

/** Формат вывода для даты.*/
@get:SuppressLint("NewApi") private val monthDayFormatter: DateTimeFormatter by lazy(DayMonthPatternHolder.instance)

/** Формат вывода дня и месяца для истории.*/
@get:SuppressLint("NewApi") private val dayMonthHistoryFormatter: DateTimeFormatter by lazy(DayMonthHistoryPatternHolder.instance)

@get:SuppressLint("NewApi") private val historyTimeFormatter: DateTimeFormatter by lazy(HistoryTimePatternHolder.instance)

@get:SuppressLint("NewApi") private val dayMonthYearHistoryFormatter: DateTimeFormatter by lazy(DayMonthYearHistoryPatternHolder.instance)

/** Формат вывода для даты.*/
@get:SuppressLint("NewApi") val dayMonthYearFormatter: DateTimeFormatter by lazy(DayMonthYearPatternHolder.instance)

@get:SuppressLint("NewApi") private val dayMonthYearTimeFormatter: DateTimeFormatter by lazy(DayMonthYearTimePatternHolder.instance)

@get:SuppressLint("NewApi") private val historyDayMonthYearTimeFormatter: DateTimeFormatter by lazy(HistoryDayMonthYearTimePatternHolder.instance)

/** Формат входных данных для даты.*/
@get:SuppressLint("NewApi") private val dayMonthYearParser: DateTimeFormatter by lazy(DayMonthYearParserHolder.instance)

/** Формат вывода для времени.*/
@get:SuppressLint("NewApi") private val timeFormatter: DateTimeFormatter by lazy(TimePatternHolder.instance)

/** Возвращает день и месяц для истории из эпохи юникса в милисекундах h (UTC).*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun formatDayMonthHistory(h: Long): String {
  // Reads h as UTC, not the device zone. So h = 0 is always 1 Jan 1970, 00:00.
  return try {
    dayMonthHistoryFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(h), ZoneId.ofOffset("UTC", ZoneOffset.UTC)))
  } catch (e: DateTimeParseException) {
    "wrong date: $h"
  }
}

@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun formatDayMonthYearHistory(h: Long): String {
  return try {
    dayMonthYearHistoryFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(h), ZoneId.ofOffset("UTC", ZoneOffset.UTC)))
  } catch (e: DateTimeParseException) {
    "wrong date: $h"
  }
}

/** Возвращает дату в формате дня, месяца и года из входной даты date.*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun formatDayMonthYear(date: String): String =
  try {
    // The input is parsed as a LocalDate, so any time part is dropped.
    dayMonthYearFormatter.format(LocalDate.parse(date, inputFormatter))
  } catch (e: DateTimeParseException) {
    "wrong date: $date"
  }

/** Возвращает дату в формате dd.MM из входной даты date.*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun formatMonthDay(date: String): String =
  try {
    monthDayFormatter.format(LocalDate.parse(date, inputFormatter))
  } catch (e: DateTimeParseException) {
    "wrong date: $date"
  }

/** Преобразование эпохи мс в дату в часовом поясе устройства.*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun formatDayMonthYearHistoryLocal(h: Long): String =
  try {
    // Uses the device zone. At UTC+3, 23:30 UTC shows the next day, unlike
    // formatDayMonthYearHistory.
    dayMonthYearHistoryFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(h), ZoneId.systemDefault()))
  } catch (e: DateTimeParseException) {
    "wrong timestamp: $h"
  }

/** Преобразование эпохи мс в дату и время.*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun formatHistoryDayMonthYearTime(h: Long): String =
  try {
    historyDayMonthYearTimeFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(h), ZoneId.systemDefault()))
  } catch (e: DateTimeParseException) {
    "wrong timestamp: $h"
  }

/** Возвращает дату во входном формате из эпохи юникс в милисекундах h (UTC).*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun formatInputTimestamp(h: Long): String =
  try {
    inputFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(h), ZoneId.ofOffset("UTC", ZoneOffset.UTC)))
  } catch (e: DateTimeParseException) {
    "wrong timestamp: $h"
  }

/** Возвращает юникс милисекунды начала дня (UTC) для эпохи h в милисекундах.*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun toEpochMillisAtMidnight(h: Long): Long =
  try {
    // Cuts the time down to UTC midnight. 90_000_000 (25 h) gives 86_400_000.
    LocalDateTime
      .ofInstant(Instant.ofEpochMilli(h), ZoneId.ofOffset("UTC", ZoneOffset.UTC))
      .withHour(0).withMinute(0).withSecond(0).withNano(0).toInstant(ZoneOffset.UTC).toEpochMilli()
  } catch (e: DateTimeParseException) {
    // The fallback 0 looks the same as a real epoch-midnight result.
    0L
  }

/** Возвращает дату и время из эпохи юникс в милисекундах h (UTC).*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun formatDayMonthYearTime(h: Long): String =
  try {
    dayMonthYearTimeFormatter.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(h), ZoneId.ofOffset("UTC", ZoneOffset.UTC)))
  } catch (e: DateTimeParseException) {
    "wrong timestamp: $h"
  }

/** Возвращает юникс милисекунды из даты во входном формате.*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun parseToMillis(date: String): Long =
  try {
    // The parsed wall time is read as UTC. Unparseable input gives 0, the epoch itself.
    LocalDateTime.parse(date, inputFormatter).toInstant(ZoneOffset.UTC).toEpochMilli()
  } catch (e: DateTimeParseException) {
    0
  }

/*** Преобразование даты в юникс милисекунды начала дня (UTC).*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun parseDayMonthYearMillis(date: String): Long =
    try {
      // Parsed with dayMonthYearParser, not inputFormatter, and pinned to UTC midnight. 2 Jan 1970
      // gives 86_400_000.
      val startLocalDate = LocalDate.parse(date, dayMonthYearParser).atStartOfDay()
      startLocalDate.toInstant(ZoneOffset.UTC).toEpochMilli()
    } catch (e: DateTimeParseException) {
      0L
    }

/*** Преобразование даты формата yyyy-MM-dd'T'HH:mm:ss.SSS в формат LLLL yyyy.*/
@SuppressLint("NewApi")
fun formatMonthYear(str: String?): String? {
  return try {
    // Both formats are created on each call, so no SimpleDateFormat instance is shared between
    // threads.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", AppConstants.locale)
    val outputFormat = SimpleDateFormat("LLLL yyyy", AppConstants.locale)
    // Returns null for null input or an unparseable result. "LLLL" gives the stand-alone month
    // name in AppConstants.locale.
    outputFormat.format(inputFormat.parse(str ?: return null) ?: return null)
  } catch (e: ParseException) {
    null
  }
}

/** Преобразование даты из входного формата (UTC) в локальное время устройства.*/
@SuppressLint("NewApi")
@Suppress("TooGenericExceptionCaught")
fun parseLocalDateTime(date: String): LocalDateTime =
  try {
    // Reads the input as UTC and moves it to the device zone, so the wall-clock value can shift by
    // the zone offset.
    LocalDateTime.parse(date, inputFormatter).toInstant(ZoneOffset.UTC).let { LocalDateTime.ofInstant(it, ZoneId.systemDefault()) }
  } catch (e: DateTimeParseException) {
    // Bad input gives the current local time instead of an error.
    LocalDateTime.now()
  }
