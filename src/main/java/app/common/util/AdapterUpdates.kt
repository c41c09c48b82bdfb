package app.common.util

import android.os.Looper

/** Guards a list adapter's items: they change on the main thread only, where the list reads them. */
object AdapterUpdates {
    fun beforeItemsChange() = check(Looper.myLooper() == Looper.getMainLooper()) { "items changed off the main thread" }
}
