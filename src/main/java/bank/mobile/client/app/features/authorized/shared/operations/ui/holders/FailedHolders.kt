package bank.mobile.client.app.features.authorized.shared.operations.ui.holders

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import bank.mobile.client.app.features.authorized.shared.status.view.FailedScreenHolder
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** Builds a failed operation's screen: centred texts over a full-width button. */
fun createFailedHolder(context: Context): FailedScreenHolder {
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        setPadding(dip(16), dip(16), dip(16), dip(16))
    }
    fun text(size: Float) = TextView(context).apply { textSize = size; gravity = Gravity.CENTER }.also { root.addView(it) }
    val title = text(20f)
    val message = text(15f)
    val subtitle = text(13f)
    val extra = text(13f)
    val button = ButtonView(context).also { root.addView(it) }
    return FailedScreenHolder(root, title, message, subtitle, extra, button)
}
