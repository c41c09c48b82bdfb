package app.mobile.client.android.stories.authorized.common.otp

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import app.bank.mobile.android.userstories.authorized.shared.otp.HasCountdown
import app.config.StringResources
import app.otp.holder.BelbeTiaState
import ru.teltarel.mbdg.android.dialogs.ProgressPanel
import app.config.stories.main.common.otp.OtpHolder as OtpForm

/**
 * The PIN change's SMS code screen: the code form ([contentView]: the phone, the code input, the
 * countdown, the error and the button for a new code) inside the progress panel that covers it.
 */
class OtpHolder(
    private val form: OtpForm,
    val progressPanel: ProgressPanel
) {
    val contentView: View
        get() = form.containerView

    /** Joins the form to [model]: the entered code is kept and confirmed, the button asks for a new one. */
    fun bind(activity: Activity, strings: StringResources, model: HasCountdown) {
        form.toolBar.setOnBackButtonClickListener { activity.onBackPressed() }
        form.resend.title = strings.otpResendButton
        form.resend.setOnClickListener { model.resendCode() }
        form.otpInput.imeOptions = EditorInfo.IME_ACTION_DONE
        form.otpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                model.messageHelper.code = s.toString()
            }
        })
        form.otpInput.setOnEditorActionListener { _, _, _ ->
            model.verifyCode()
            true
        }
        form.otpInput.requestInput()
    }

    /** Shows the phone, the countdown (or the button once it is over) and the error. */
    fun bindState(strings: StringResources, state: BelbeTiaState) {
        form.header.text = String.format(strings.otpSentMessage, state.phone.orEmpty())
        form.message.isVisible = state.secondsLeft > 0
        form.message.text = String.format(strings.otpCountdownMessage, state.secondsLeft)
        form.resend.isVisible = state.secondsLeft == 0
        form.error.text = state.error
        form.error.isVisible = !state.error.isNullOrEmpty()
        if (state.error != null) form.otpInput.text = null
    }
}
