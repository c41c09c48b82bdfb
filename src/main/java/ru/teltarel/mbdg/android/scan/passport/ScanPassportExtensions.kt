package ru.teltarel.mbdg.android.scan.passport

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import app.ui.sheet.MessageSheetView

/** A message sheet for the scanner's dialogs (shown with [setDialogContent]). */
fun Activity.showMessageSheet(): MessageSheetView = MessageSheetView(this)

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/** Shows [content] in the dialog. */
fun Dialog.setDialogContent(content: View, cancelable: Boolean): Dialog = apply {
    setContentView(content)
    setCancelable(cancelable)
    show()
}
