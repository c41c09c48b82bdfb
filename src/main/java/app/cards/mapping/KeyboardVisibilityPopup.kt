package app.cards.mapping

import android.app.Activity

/**
 * Tells [listener] whether the soft keyboard is up over [activity].
 */
class KeyboardVisibilityPopup(
    activity: Activity,
    var listener: KeyboardVisibilityListener?
) : ActivityWatcher.DelayedCallback {

    interface KeyboardVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    init {
        ActivityWatcher(activity).register(this)
    }

    override fun onShow(p1: Int) {
        listener?.onVisibilityChanged(true)
    }

    override fun onDismiss() {
        listener?.onVisibilityChanged(false)
    }
}
