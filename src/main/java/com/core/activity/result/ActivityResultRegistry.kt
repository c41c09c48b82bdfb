package com.core.activity.result

import android.content.Intent

/**
 * Gives each listener, registered under a key, its own request code on [context], and hands
 * every activity result of the host to all of them.
 */
class ActivityResultRegistry(private val context: ActivitySessionContext) {

    private val codes = LinkedHashMap<String, Int>()
    private val listeners = LinkedHashMap<String, ActivityResultListener>()

    /** A key registered again keeps its request code and gets the new listener. */
    fun register(listener: ActivityResultListener, key: String) {
        val requestCode = codes.getOrPut(key) { FIRST_REQUEST_CODE + codes.size }
        listeners[key] = listener
        listener.attach(context, requestCode)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        listeners.values.toList().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    private companion object {
        const val FIRST_REQUEST_CODE = 0x100
    }
}
