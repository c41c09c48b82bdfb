package bank.mobile.client.app

import app.config.Constants
import java.util.Locale

/** The app's fixed locale, as the deposit confirmation asks for it. */
object AppLocale {
    fun get(): Locale = Constants.Locale
}
