package ru.teltarel.mbdg.android.userstories.authorized.common.ui.dialogs.failed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A full-screen failure: its texts over the retry and close buttons. */
class FailedHolder(
    val root: View,
    val title: TextView,
    val message: TextView,
    val note: TextView,
    val retryButton: ButtonView,
    val closeButton: ButtonView
) {
    val view get() = root
    val header get() = title
    val action get() = note
    val refresh get() = retryButton
    val cancel get() = closeButton
}

/** Builds a [FailedHolder]: centred texts on a dark page, then the buttons. */
fun createFailedHolder(context: Context): FailedHolder {
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.BLACK)
        setPadding(dip(16), dip(16), dip(16), dip(16))
    }
    fun text(size: Float) = TextView(context).apply {
        textSize = size
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }.also { root.addView(it) }
    val title = text(20f)
    val message = text(15f)
    val note = text(13f)
    val retry = ButtonView(context).also { root.addView(it) }
    val close = ButtonView(context).also { root.addView(it) }
    return FailedHolder(root, title, message, note, retry, close)
}
