package app.mobile.core.android.userstories.common.ui.utils.views

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import org.jetbrains.anko.colorAttr
import ru.teltarel.android.beta.R

/** An animator that turns the dialog's status and navigation bars white, to be started; null before the dialog has its window. */
fun Dialog.applyWhiteBars(): ValueAnimator? {
    val window = window ?: return null
    return ValueAnimator.ofArgb(window.statusBarColor, context.colorAttr(R.attr.backgroundColorWhite)).apply {
        addUpdateListener {
            window.statusBarColor = it.animatedValue as Int
            window.navigationBarColor = it.animatedValue as Int
        }
    }
}

/** Gives the activity's status and navigation bars back the colours of its theme. */
fun resetBars(activity: Activity) {
    val colors = activity.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor, android.R.attr.navigationBarColor))
    activity.window.statusBarColor = colors.getColor(0, Color.BLACK)
    activity.window.navigationBarColor = colors.getColor(1, Color.BLACK)
    colors.recycle()
}
