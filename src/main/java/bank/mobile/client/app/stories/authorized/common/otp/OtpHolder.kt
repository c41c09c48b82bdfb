package bank.mobile.client.app.stories.authorized.common.otp

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.config.StringResources
import app.directdebit.viewmodel.DirectDebitModel
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import app.config.stories.main.common.otp.OtpHolder as OtpForm

/** The direct debit's SMS code screen: the app's code form and the button that confirms the code. */
class OtpHolder(private val form: OtpForm, val confirmButton: ButtonView) {

    val root: View
        get() = form.containerView

    /** Joins the form to [model]: the code typed is kept, confirmed from the keyboard or the button; the form's other button asks for a new one. */
    fun bind(activity: Activity, source: StringResources, model: DirectDebitModel) {
        showPhone(source, model.phone)
        form.message.visibility = View.GONE
        form.error.visibility = View.GONE
        form.toolBar.setOnBackButtonClickListener { activity.onBackPressed() }
        form.resend.setTitle(source.otpResendButton)
        form.resend.setOnClickListener { model.requestCode() }
        confirmButton.setTitle(source.confirmButtonTitle)
        confirmButton.setOnClickListener { model.confirmCode() }
        form.otpInput.imeOptions = EditorInfo.IME_ACTION_DONE
        form.otpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                model.code = s.toString()
            }
        })
        form.otpInput.setOnEditorActionListener { _, _, _ ->
            model.confirmCode()
            true
        }
    }

    /** The header names the phone the bank sent the code to (known once the bank has answered). */
    fun showPhone(source: StringResources, phone: String) {
        form.header.text = String.format(source.otpSentMessage, phone)
    }
}

/** A failure's full-screen notice: its title, text, the button that closes it and a progress. */
class DialogBinding(val root: LinearLayout, val titleView: TextView, val messageView: TextView, val confirmButton: ButtonView, val progressBar: ProgressBar) {

    companion object {
        fun inflate(inflater: LayoutInflater): DialogBinding {
            val context = inflater.context
            val title = TextView(context).apply { gravity = Gravity.CENTER }
            val message = TextView(context).apply { gravity = Gravity.CENTER }
            val button = ButtonView(context)
            val progress = ProgressBar(context)
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                val padding = (24 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                listOf(progress, title, message, button).forEach {
                    addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }
            }
            return DialogBinding(root, title, message, button, progress)
        }
    }
}
