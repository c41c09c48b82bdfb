package ru.teltarel.mbdg.android.widgets

import android.content.Context
import androidx.annotation.StyleRes
import app.bank.mobile.core.progress.ProgressIndicator
import app.cards.mapping.SystemBarStyles
import app.config.progress.ProgressView2
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog

/**
 * A progress screen over the whole window: a dialog that the user cannot dismiss, holding the bank's
 * preloader and a message. [show] (or [showProgress]) opens it, [hide] (or [hideProgress]) closes it;
 * repeated calls change nothing.
 */
class ProgressDialogHolder(context: Context) : ProgressIndicator {

    private val progressView = ProgressView2(context)

    private val dialog = FullscreenDialog(context).apply {
        setContentView(progressView)
        setCancelable(false)
    }

    override fun show() {
        if (!dialog.isShowing) {
            dialog.show()
            SystemBarStyles.applyLightBars(dialog)
        }
        progressView.start()
    }

    override fun hide() {
        progressView.stop()
        if (dialog.isShowing) dialog.dismiss()
    }

    fun showProgress() = show()

    fun hideProgress() = hide()

    override fun setText(text: String) = progressView.setText(text)

    fun setMessage(message: CharSequence?) = progressView.setText(message)

    fun setMessageGravity(gravity: Int) {
        progressView.preloader.titleView.gravity = gravity
    }

    fun setMessageAppearance(@StyleRes style: Int) = progressView.setTitleStyle(style)

    override fun setStyle(style: Int) = progressView.setLogoStyle(style)

    override fun setTitleStyle(@StyleRes style: Int) = progressView.setTitleStyle(style)
}
