package app.storage

import android.content.SharedPreferences

/** The screens' flags, kept in the app's preferences; a flag never set reads true. */
class Storage(private val preferences: SharedPreferences) {

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, true)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
