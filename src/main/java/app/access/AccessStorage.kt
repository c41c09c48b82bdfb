package app.access

import android.content.SharedPreferences

/** Keeps the access code of the running login (the authorize answer's) for the token request. */
class AccessStorage(private val preferences: SharedPreferences) {

    fun saveAccessCode(code: String?) {
        preferences.edit().putString(ACCESS_CODE, code).apply()
    }

    fun getAccessCode(): String? = preferences.getString(ACCESS_CODE, null)

    private companion object {
        const val ACCESS_CODE = "ACCESS_CODE"
    }
}
