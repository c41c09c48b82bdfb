package app.finance.products.holders

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.config.ModuleMarker
import app.config.StringResources
import app.config.features.details.CardRequisitesState
import app.config.stories.main.finance.details.otp.holder.createOtpHolder as createOtpForm
import ru.bank.mobile.android.userstories.authorized.shared.otp.HasCountdown
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import app.config.stories.main.common.otp.OtpHolder as OtpForm

/** A direct debit deletion's SMS code screen: the app's code form and the button that confirms the code. */
class OtpHolder(private val form: OtpForm, val submitView: ButtonView) {

    val root: View
        get() = form.containerView

    /** Joins the form to [model]: the code typed is kept and confirmed, the form's other button asks for a new one. */
    fun bind(activity: Activity, source: ModuleMarker, model: HasCountdown) {
        val strings = source as StringResources
        form.header.text = String.format(strings.otpSentMessage, model.phone)
        form.toolBar.setOnBackButtonClickListener { model.goBack() }
        form.resend.setTitle(strings.otpResendButton)
        form.resend.setOnClickListener { model.retry() }
        submitView.setTitle(strings.confirmButtonTitle)
        submitView.setOnClickListener { model.confirmCancel() }
        form.otpInput.imeOptions = EditorInfo.IME_ACTION_DONE
        form.otpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                model.countdownTimer.code = s.toString()
            }
        })
        form.otpInput.setOnEditorActionListener { _, _, _ ->
            model.confirmCancel()
            true
        }
    }

    /** Shows the phone, the countdown (or the button once it is over) and the error. */
    fun render(source: ModuleMarker, phone: String, state: CardRequisitesState) {
        val strings = source as StringResources
        form.header.text = String.format(strings.otpSentMessage, phone)
        form.updateState(strings, state)
    }
}

/** Builds the deletion's SMS code screen: the app's code form with a confirm button under it. */
fun createOtpHolder(context: Context): OtpHolder {
    val form = context.createOtpForm()
    val confirm = ButtonView(context)
    val margin = (16 * context.resources.displayMetrics.density).toInt()
    (form.containerView as ViewGroup).addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins(margin, 0, margin, margin)
    })
    return OtpHolder(form, confirm)
}
