package app.pin

import android.content.SharedPreferences
import app.utils.hash
import java.util.UUID

/**
 * Keeps the passcode as a salted digest, the count of wrong tries since the last right one, and
 * whether the user wants to log in with biometrics.
 */
class PinStorage(private val preferences: SharedPreferences) {

    fun hasPin(): Boolean = preferences.contains(PIN_HASH)

    fun save(pin: String) {
        val salt = UUID.randomUUID().toString()
        preferences.edit().putString(PIN_SALT, salt).putString(PIN_HASH, (salt + pin).hash()).putInt(ATTEMPTS, 0).apply()
    }

    /** Whether [pin] is the saved passcode; counts a wrong try, and a right one clears the count. */
    fun check(pin: String): Boolean {
        val salt = preferences.getString(PIN_SALT, null) ?: return false
        val right = (salt + pin).hash() == preferences.getString(PIN_HASH, null)
        preferences.edit().putInt(ATTEMPTS, if (right) 0 else failedAttempts() + 1).apply()
        return right
    }

    fun failedAttempts(): Int = preferences.getInt(ATTEMPTS, 0)

    var biometryEnabled: Boolean
        get() = preferences.getBoolean(BIOMETRY, false)
        set(value) = preferences.edit().putBoolean(BIOMETRY, value).apply()

    fun clear() {
        preferences.edit().remove(PIN_SALT).remove(PIN_HASH).remove(ATTEMPTS).remove(BIOMETRY).apply()
    }

    private companion object {
        const val PIN_SALT = "PIN_SALT"
        const val PIN_HASH = "PIN_HASH"
        const val ATTEMPTS = "PIN_ATTEMPTS"
        const val BIOMETRY = "PIN_BIOMETRY"
    }
}
