/*
 * Supplies a function building a dd.MM formatter; passing it to lazy builds it on first use.
 */
package app.cards.mapping

import android.annotation.SuppressLint
import app.config.AppConstants
import org.threeten.bp.format.DateTimeFormatter

/** Холдер для ленивой инициализации форматера. */
object DayMonthPatternHolder {

  @SuppressLint("NewApi")
  val instance = {
    DateTimeFormatter.ofPattern("dd.MM", AppConstants.locale)
  }
}
