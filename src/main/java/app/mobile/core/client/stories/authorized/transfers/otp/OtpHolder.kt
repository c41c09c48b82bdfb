package app.mobile.core.client.stories.authorized.transfers.otp

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import app.config.ModuleMarker
import app.config.StringResources
import app.config.features.details.CardRequisitesState
import app.config.stories.main.common.otp.OtpInputView
import app.config.stories.main.finance.details.otp.holder.createOtpHolder
import app.ui.countdown.HasCountdown
import app.config.stories.main.common.otp.OtpHolder as OtpForm

/** A provider payment's SMS code form: the code entered is confirmed, the button asks for a new one. */
class OtpHolder(private val form: OtpForm) {

    val view: View
        get() = form.containerView

    val input: OtpInputView
        get() = form.otpInput

    fun bind(activity: Activity, source: ModuleMarker, model: HasCountdown) {
        form.header.text = String.format((source as StringResources).otpSentMessage, model.phone())
        form.resend.title = source.otpResendButton
        form.toolBar.setOnBackButtonClickListener { model.onBack() }
        form.resend.setOnClickListener { model.onBegin() }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                model.countdownTimer().code = s.toString()
            }
        })
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        input.setOnEditorActionListener { _, _, _ -> model.onRestore(); true }
        activity.window?.decorView?.let { input.requestInput() }
    }

    /** Shows the countdown (or the button once it is over), the error and a code sent along. */
    fun render(source: ModuleMarker, state: CardRequisitesState) = form.updateState(source as StringResources, state)
}

/** Builds the SMS code form of a provider's payment. */
fun createOtpScreen(context: Context): OtpHolder = OtpHolder(context.createOtpHolder())
