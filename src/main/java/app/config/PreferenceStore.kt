package app.config

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import ru.teltarel.android.beta.R

class PreferenceStore(val context: Context) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val preferences: SharedPreferences
        get() = prefs

    fun resetState() {
        prefs.edit().clear().apply()

        prefs.edit {
            putBoolean("IS_BOARDING", false)
        }
        prefs.edit {
            putBoolean("IS_UPCOMING_PAYMENTS", true)
        }
    }

    /** The bank server's address; [BASE_URL] overrides the one the app is built with. */
    val baseUrl: String
        get() = prefs.getString(BASE_URL, null) ?: context.getString(R.string.bank_base_url)

    val isAuthorized: Boolean
        get() = prefs.getBoolean("IS_AUTH", false)

    fun enableUpcomingPayments(): SharedPreferences.Editor {
        return prefs.edit().apply {
            putBoolean("IS_UPCOMING_PAYMENTS", true)
            apply()
        }
    }

    companion object {
        const val BASE_URL = "BASE_URL"
    }
}
