package ru.teltarel.mbdg.android.utils

import android.app.Activity
import app.cards.mapping.ActivityWatcher

/**
 * Watches the activity for the soft keyboard until [destroy].
 */
class KeyboardWatcher(activity: Activity) : ActivityWatcher(activity) {

    fun addListener(listener: DelayedCallback) = register(listener)

    fun destroy() = unregister()
}
