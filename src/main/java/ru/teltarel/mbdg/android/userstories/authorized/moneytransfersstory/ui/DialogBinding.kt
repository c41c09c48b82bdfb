package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.dp

/** The views of a transfer's dialog: its title and message, and a primary and a secondary button. */
class DialogBinding(
    val root: View,
    val titleView: TextView,
    val messageView: TextView,
    val primaryButton: ButtonView,
    val secondaryButton: ButtonView
)

fun Context.createDialogBinding(): DialogBinding {
    val title = TextView(this).apply { gravity = Gravity.CENTER }
    val message = TextView(this).apply { gravity = Gravity.CENTER }
    val primary = ButtonView(this)
    val secondary = ButtonView(this)
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val padding = dp(24)
        setPadding(padding, padding, padding, padding)
        listOf(title, message, primary, secondary).forEach {
            addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }
    return DialogBinding(root, title, message, primary, secondary)
}
