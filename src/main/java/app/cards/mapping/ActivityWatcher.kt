package app.cards.mapping

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches an activity's window for the soft keyboard: it is up while the visible part of the
 * window is shorter than the window by more than a sixth of it.
 */
open class ActivityWatcher(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    /** Told when the keyboard comes up (with its height in pixels) and when it goes away. */
    interface DelayedCallback {
        fun onShow(p1: Int)
        fun onDismiss()
    }

    private val root: View = activity.window.decorView
    private val callbacks = CopyOnWriteArrayList<DelayedCallback>()
    private var shown = false

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun register(callback: DelayedCallback) {
        callbacks += callback
    }

    /** Stops watching; the callbacks are dropped. */
    fun unregister() {
        callbacks.clear()
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = root.height - frame.bottom
        val visible = height > root.height / 6
        if (visible == shown) return
        shown = visible
        callbacks.forEach { if (visible) it.onShow(height) else it.onDismiss() }
    }
}
