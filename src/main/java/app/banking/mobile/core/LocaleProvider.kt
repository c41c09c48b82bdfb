package app.banking.mobile.core

import app.config.Constants
import java.util.Locale

/** The app's fixed locale, as the deposit presenters ask for it. */
object LocaleProvider {
    val locale: Locale
        get() = Constants.Locale
}
