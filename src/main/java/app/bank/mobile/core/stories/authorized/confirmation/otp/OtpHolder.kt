package app.bank.mobile.core.stories.authorized.confirmation.otp

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import app.config.ModuleMarker
import app.config.StringResources
import app.config.countdown.HasCountdown
import app.config.features.details.CardRequisitesState
import app.config.stories.main.common.otp.OtpInputView
import app.config.stories.main.common.otp.OtpHolder as OtpForm

/**
 * The SMS code form of a model that drives it itself ([HasCountdown]): the common form, whose
 * complete code is confirmed and whose button asks for a new one.
 */
class OtpHolder(private val form: OtpForm) {

    val containerView: View
        get() = form.containerView

    val smsCodeView: OtpInputView
        get() = form.otpInput

    private lateinit var source: StringResources

    /** Binds the form to [model]; the header names the [phone] the code was sent to, as the bank gave it. */
    fun bind(activity: Activity, source: ModuleMarker, model: HasCountdown, phone: String? = null) {
        this.source = source as StringResources
        form.header.text = source.otpSentMessage.format(phone.orEmpty())
        form.resend.title = source.otpResendButton
        form.toolBar.setOnBackButtonClickListener { model.onBackClick() }
        form.resend.setOnClickListener { model.onResendClick() }
        smsCodeView.setText(model.initialValue())
        smsCodeView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                model.countdown.code = s.toString()
                val length = model.countdown.details().value?.codeLength ?: 0
                if (length > 0 && s.length == length) model.onConfirmClick()
            }
        })
        // With no length given, the code is confirmed from the keyboard's done key.
        smsCodeView.imeOptions = EditorInfo.IME_ACTION_DONE
        smsCodeView.setOnEditorActionListener { _, _, _ ->
            val length = model.countdown.details().value?.codeLength ?: 0
            if (length <= 0) model.onConfirmClick()
            true
        }
        activity.window?.decorView?.let { smsCodeView.requestInput() }
    }

    /** Shows the countdown (or the button once it is over) and the error under the code. */
    fun renderResendTimer(state: CardRequisitesState) = form.updateState(source, state)
}
