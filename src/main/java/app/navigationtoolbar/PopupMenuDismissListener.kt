package app.navigationtoolbar

import android.widget.PopupMenu

/**
 * Listener для закрытия [PopupMenu], а также для установки обратно для них listener-ов равных null
 */
internal object PopupMenuDismissListener : PopupMenu.OnDismissListener {
    override fun onDismiss(popupMenu: PopupMenu) {
        // Both listeners are cleared on close, so the dismissed popup drops the toolbar-bound
        // click listener.
        popupMenu.setOnDismissListener(null)
        popupMenu.setOnMenuItemClickListener(null)
    }
}
