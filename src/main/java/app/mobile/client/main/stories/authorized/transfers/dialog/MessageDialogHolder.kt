package app.mobile.client.main.stories.authorized.transfers.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.dp

/** The views of a message dialog: its title, message, button and a footer under them. */
class MessageDialogHolder(context: Context) {
    val title = TextView(context).apply { gravity = Gravity.CENTER }
    val message = TextView(context).apply { gravity = Gravity.CENTER }
    val button = ButtonView(context)
    val footer: View = TextView(context)
    val root: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val padding = context.dp(24)
        setPadding(padding, padding, padding, padding)
        listOf(title, message, button, footer).forEach {
            addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }
}
