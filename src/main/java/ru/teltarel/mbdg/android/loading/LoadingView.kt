package ru.teltarel.mbdg.android.loading

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with [message] under it, for a transfer being sent or a fee being calculated. The
 * spinner turns while the view is shown and stops on [stopAnimation] or [hide].
 */
class LoadingView(context: Context, message: CharSequence?) : LinearLayout(context) {

    private val spinner = ProgressBar(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(spinner)
        if (message != null) addView(TextView(context).apply { text = message })
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) spinner.isIndeterminate = true
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        stopAnimation()
        visibility = GONE
    }

    fun stopAnimation() {
        spinner.isIndeterminate = false
    }
}
