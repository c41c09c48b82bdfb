/*
 * Keeps runtime Boolean flags in one Bundle shared by the whole app. Each method calls
 * checkUiThread before touching the Bundle. A key that was never set, or was removed, reads as
 * false.
 */
package app.config

import android.os.Bundle
import viewutil.checkUiThread

/**
 * Holder for runtime boolean flags used by the app.
 */
object BundleFlags {
    private val flags = Bundle()

    fun setFlag(key: String, value: Boolean) {
        checkUiThread()
        flags.putBoolean(key, value)
    }

    fun removeFlag(key: String) {
        checkUiThread()
        flags.remove(key)
    }

    fun getFlag(key: String): Boolean {
        checkUiThread()
        return flags.getBoolean(key, false)
    }
}
