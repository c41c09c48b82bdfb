/*
 * Supplies a function building an HH:mm formatter; passing it to lazy builds it on first use.
 */
package app.cards.mapping

import android.annotation.SuppressLint
import app.config.AppConstants
import org.threeten.bp.format.DateTimeFormatter

/** Холдер для ленивой инициализации форматера. */
object TimePatternHolder {

  @SuppressLint("NewApi")
  val instance = {
    DateTimeFormatter.ofPattern("HH:mm", AppConstants.locale)
  }
}
