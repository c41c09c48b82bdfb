package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.error.ui.views

import android.content.Context
import android.view.View
import android.widget.TextView
import app.mobile.core.android.bindings.BottomSheetFactory
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A payment step's error sheet: its title, message, the support's note, retry and close. */
class ErrorBottomSheetView(
    val root: View, val title: TextView, val message: TextView, val support: TextView,
    val retryButton: ButtonView, val closeButton: ButtonView
)

fun Context.errorBottomSheetView(): ErrorBottomSheetView = BottomSheetFactory.openFailedViews(this).run {
    ErrorBottomSheetView(root, title, description, hint, retryButton, closeButton)
}
