package app.client.mobile.android.progress

import android.content.Context
import app.config.progress.ProgressView2

/** A dialog's progress with its [message], started and stopped by the screen that shows it. */
class ProgressView(context: Context, message: CharSequence?) : ProgressView2(context, message) {
    fun startProgress() = start()
    fun stopProgress() = stop()
    fun setTitle(title: CharSequence?) = setText(title)
}

/** A dialog's progress with [title]. */
fun createProgressView(context: Context, title: CharSequence?) = ProgressView(context, title)
