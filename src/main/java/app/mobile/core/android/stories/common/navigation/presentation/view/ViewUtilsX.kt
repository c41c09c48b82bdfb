package app.mobile.core.android.stories.common.navigation.presentation.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import viewutil.inflateView

/** The savings account screen's window and toolbar. */
object ViewUtilsX {

    /** The screen resizes under the keyboard. */
    fun applyWindowStyle(activity: Activity) = activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    /** The toolbar inflated from [layout]. */
    fun navigationToolBar(context: Context, @LayoutRes layout: Int): View = context.inflateView(layout)
}
