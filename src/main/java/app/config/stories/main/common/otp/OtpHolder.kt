package app.config.stories.main.common.otp

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.config.StringResources
import app.config.features.details.CardRequisitesState
import app.config.otp.HasCountdown
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * The views of an OTP confirmation form: the phone the code went to, the code input, the
 * countdown and error messages and the button that asks for a new code.
 */
class OtpHolder(
    val containerView: View,
    val toolBar: NavigationToolBar,
    val header: TextView,
    val otpInput: OtpInputView,
    val message: TextView,
    val error: TextView,
    val resend: ButtonView
) {
    /** The code input, as the screens that show and focus it call it. */
    val inputView: OtpInputView
        get() = otpInput

    private var model: HasCountdown? = null

    /** Joins the form to [model]: a complete code is confirmed, the button asks for a new one. */
    fun bind(activity: Activity, source: StringResources, model: HasCountdown) {
        val first = this.model == null
        this.model = model
        header.text = String.format(source.otpSentMessage, model.phone)
        header.isVisible = model.phone.isNotEmpty()
        resend.title = source.otpResendButton
        if (!first) return
        toolBar.setOnBackButtonClickListener { this@OtpHolder.model?.goBack() }
        resend.setOnClickListener { this@OtpHolder.model?.execute() }
        otpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                val current = this@OtpHolder.model ?: return
                val length = current.navigator.details().value?.codeLength ?: 0
                current.navigator.code = s.toString()
                if (length > 0 && s.length == length) current.executeWithRequest()
            }
        })
        activity.window?.decorView?.let { otpInput.requestInput() }
    }

    /** Shows the countdown (or the button once it is over), the error and a code sent along. */
    fun updateState(source: StringResources, state: CardRequisitesState) {
        message.isVisible = state.secondsLeft > 0
        message.text = String.format(source.otpCountdownMessage, state.secondsLeft)
        resend.isVisible = state.secondsLeft == 0
        error.text = state.error
        error.isVisible = !state.error.isNullOrEmpty()
        if (state.codeLength > 0) otpInput.maxLength(state.codeLength)
        if (state.code.isNullOrEmpty()) {
            if (state.error != null) otpInput.text = null
        } else if (otpInput.text.isNullOrEmpty()) {
            otpInput.setText(state.code)
        }
    }
}
