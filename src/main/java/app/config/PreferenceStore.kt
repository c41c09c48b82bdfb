/*
 * Wraps the default shared preferences to read the IS_AUTH flag, reset stored state and switch on
 * upcoming payments.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit

class PreferenceStore(val context: Context) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val preferences: SharedPreferences
        get() = prefs

    fun resetState() {
        // The clear goes first, and applies run in order, so after a reset only IS_BOARDING is
        // false and IS_UPCOMING_PAYMENTS is true.
        prefs.edit().clear().apply()

        prefs.edit {
            putBoolean("IS_BOARDING", false)
        }
        prefs.edit {
            putBoolean("IS_UPCOMING_PAYMENTS", true)
        }
    }

    val isAuthorized: Boolean
        get() = prefs.getBoolean("IS_AUTH", false)

    /**
     * Applies the write asynchronously and then returns the same editor that was already applied.
     */
    fun enableUpcomingPayments(): SharedPreferences.Editor {
        return prefs.edit().apply {
            putBoolean("IS_UPCOMING_PAYMENTS", true)
            apply()
        }
    }
}
