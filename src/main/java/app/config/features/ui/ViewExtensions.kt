package app.config.features.ui

import android.view.View

object ViewExtensions {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
