package app.mobile.client.core.features.main.transfers.otp

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.style.applyStyleButtonView
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views of the bank's message over an SMS code's form: its title and text, an extra line and the OK button. */
class OtpDialogHolder(
    val root: View,
    val titleView: TextView,
    val messageView: TextView,
    val extraView: TextView,
    val okButton: ButtonView
)

/** Builds the message's views, one under the other, in the middle of the screen. */
fun bindDialog(activity: Activity): OtpDialogHolder {
    val title = TextView(activity)
    val message = TextView(activity)
    val extra = TextView(activity)
    val ok = ButtonView(activity).apply { applyStyleButtonView() }
    val root = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val padding = dip(24)
        setPadding(padding, padding, padding, padding)
        listOf(title, message, extra, ok).forEach { addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }
    }
    return OtpDialogHolder(root, title, message, extra, ok)
}
