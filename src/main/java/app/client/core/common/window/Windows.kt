package app.client.core.common.window

import android.app.Dialog
import android.view.ViewGroup

/** Stretches the shown dialog's window over the whole screen. */
fun Dialog.applyFullscreenStyle() {
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
