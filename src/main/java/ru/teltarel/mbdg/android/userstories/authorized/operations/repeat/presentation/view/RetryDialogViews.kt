package ru.teltarel.mbdg.android.userstories.authorized.operations.repeat.presentation.view

import android.content.Context
import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.layouts.column
import ru.teltarel.mbdg.android.layouts.text
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views of a "failed, try again" dialog: title, text, a link line, retry and cancel. */
class RetryDialogViews(
    val root: View,
    val title: TextView,
    val text: TextView,
    val link: TextView,
    val retryButton: ButtonView,
    val cancelButton: ButtonView
)

fun retryDialogViews(context: Context): RetryDialogViews {
    val title = context.text(20f)
    val text = context.text(15f, "#757575")
    val link = context.text(14f, "#1565C0")
    val retry = ButtonView(context)
    val cancel = ButtonView(context)
    return RetryDialogViews(context.column(title, text, link, retry, cancel), title, text, link, retry, cancel)
}
