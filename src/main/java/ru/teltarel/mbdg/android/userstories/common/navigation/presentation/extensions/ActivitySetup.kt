package ru.teltarel.mbdg.android.userstories.common.navigation.presentation.extensions

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** Puts the window as the app's light screens want it: dark status bar icons, content resized above the keyboard. */
fun Activity.setupActivity() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
