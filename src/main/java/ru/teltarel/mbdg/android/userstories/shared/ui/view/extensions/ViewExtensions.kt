package ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes

/** A new view of [layout], not yet attached to a parent. */
fun Context.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(this).inflate(layout, null, false)

/** Sets the window up for a screen with its own toolbar and inputs: the content resizes over the keyboard. */
fun prepareActivity(activity: Activity) {
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
