package app.core.common.base.features.shared.ui.dialogs.failed.holder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views of a "something failed" dialog: title, description, support text and two buttons. */
class FailedHolder(
    val root: View,
    val titleView: TextView,
    val descriptionView: TextView,
    val supportView: TextView,
    val retryButton: ButtonView,
    val secondaryButton: ButtonView
) {
    val messageView get() = descriptionView
    val detailsView get() = supportView
    val repeatButton get() = retryButton
    val primaryButton get() = secondaryButton
}

/** Builds the "something failed" content, centred on the screen. */
fun createFailedHolder(context: Context): FailedHolder {
    val padding = (24 * context.resources.displayMetrics.density).toInt()
    val title = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
    val description = TextView(context).apply { textSize = 15f; gravity = Gravity.CENTER }
    val support = TextView(context).apply { textSize = 13f; gravity = Gravity.CENTER }
    val retry = ButtonView(context)
    val secondary = ButtonView(context)
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(padding, padding, padding, padding)
        listOf(title, description, support, retry, secondary).forEach { addView(it) }
    }
    return FailedHolder(root, title, description, support, retry, secondary)
}
