package app.mobile.core.android.userstories.authorized.payments.transfer.result.holders

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A failed operation's page: its header, message and action texts over the retry and close buttons. */
class FailedHolder(
    val view: View,
    val header: TextView,
    val message: TextView,
    val action: TextView,
    val refresh: ButtonView,
    val cancel: ButtonView
)

/** Builds a [FailedHolder]: centred white texts on a dark page, then the buttons. */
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
    val header = text(20f)
    val message = text(15f)
    val action = text(13f)
    val refresh = ButtonView(context).also { root.addView(it) }
    val cancel = ButtonView(context).also { root.addView(it) }
    return FailedHolder(root, header, message, action, refresh, cancel)
}
