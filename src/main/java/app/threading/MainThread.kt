package app.threading

import android.os.Looper

/** Fails unless called on the main thread, where the lists read their binders' items. */
fun checkMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "not on the main thread" }
