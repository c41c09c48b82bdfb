package app.core.mobile.android.userstories.authorized.common.otp

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.config.ScreenSource
import app.config.stories.main.common.otp.OtpInputView
import app.replenishment.credit.coroutines.ScreenModel
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.dp
import app.config.stories.main.common.otp.OtpHolder as OtpForm

/** A top-up's SMS code form: the code typed is confirmed from the keyboard, the button asks for a new one. */
class OtpHolder(private val form: OtpForm) {

    val view: View
        get() = form.containerView

    val input: OtpInputView
        get() = form.otpInput

    val button: ButtonView
        get() = form.resend

    fun bind(activity: Activity, source: ScreenSource, model: ScreenModel) {
        form.header.text = source.otpSentMessage.format(model.phone)
        form.header.visibility = if (model.phone.isEmpty()) View.GONE else View.VISIBLE
        form.resend.title = source.otpResendButton
        form.message.visibility = View.GONE
        form.error.visibility = View.GONE
        form.toolBar.setOnBackButtonClickListener { activity.onBackPressed() }
        form.resend.setOnClickListener { model.execute() }
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        input.setOnEditorActionListener { _, _, _ ->
            model.confirmCode(input.text.toString())
            true
        }
        input.requestInput()
    }
}

/** A result's dialog: its title and message, the button that closes it and a progress. */
class DialogBinding(activity: Activity) {
    val title = TextView(activity).apply { gravity = Gravity.CENTER }
    val message = TextView(activity).apply { gravity = Gravity.CENTER }
    val button = ButtonView(activity)
    val progress = ProgressBar(activity)
    val view = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val padding = activity.dp(24)
        setPadding(padding, padding, padding, padding)
        listOf(progress, title, message, button).forEach {
            addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }
}
