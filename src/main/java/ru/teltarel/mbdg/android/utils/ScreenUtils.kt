package ru.teltarel.mbdg.android.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import app.cards.mapping.ActivityWatcher
import app.core.common.base.utils.BaseDialogStyles

/** Tells its subscriber whether the soft keyboard is open: true when it comes up, false when it goes. */
class ActivityObserver(activity: Activity) : ActivityWatcher(activity) {

    fun subscribe(listener: (Boolean) -> Unit) = register(object : DelayedCallback {
        override fun onShow(p1: Int) = listener(true)
        override fun onDismiss() = listener(false)
    })

    fun unsubscribe() = unregister()
}

/** The dialog fills the window. */
fun Dialog.applyFullscreen() = BaseDialogStyles.applyFullscreen(this)

/** The drawable [id] in the view's theme. */
fun View.compatDrawable(@DrawableRes id: Int): Drawable = context.requireDrawable(id).mutate()

/** The drawable [id] in the context's theme. */
fun Context.loadDrawable(@DrawableRes id: Int): Drawable = requireDrawable(id)
