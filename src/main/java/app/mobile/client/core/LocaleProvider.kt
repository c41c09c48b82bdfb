package app.mobile.client.core

import java.util.Locale

/** The locale the app's texts are written in. */
object LocaleProvider {

    val locale: Locale = Locale("ru", "RU")
}
