package bank.mobile.client.app.popups

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.jetbrains.anko.dip

/** A waiting message with a progress wheel, shown over the screen while the bank works. */
class InfoPopup(context: Context, message: CharSequence) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setPadding(dip(24), dip(24), dip(24), dip(24))
        addView(ProgressBar(context))
        addView(TextView(context).apply { text = message; gravity = Gravity.CENTER })
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
