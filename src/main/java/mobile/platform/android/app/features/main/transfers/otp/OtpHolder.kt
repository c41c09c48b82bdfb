package mobile.platform.android.app.features.main.transfers.otp

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.config.ModuleMarker
import app.config.StringResources
import app.config.features.details.CardRequisitesState
import app.config.otp.HasCountdown
import app.config.stories.main.common.otp.OtpInputView
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.ui.createDialogBinding
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import app.config.stories.main.common.otp.OtpHolder as OtpForm

/** A transfer's SMS code form: the code entered is confirmed, the form's button asks for a new one. */
class OtpHolder(private val form: OtpForm) {

    val root: View
        get() = form.containerView

    val input: OtpInputView
        get() = form.otpInput

    fun bind(activity: Activity, source: ModuleMarker, model: HasCountdown) = form.bind(activity, source as StringResources, model)

    /** Shows the countdown (or the button once it is over) and the error. */
    fun render(source: ModuleMarker, state: CardRequisitesState) = form.updateState(source as StringResources, state)
}

/** The views of the bank's message over the code's form: its title and text and the buttons in and under it. */
class MessageDialogBinding(val root: View, val title: TextView, val message: TextView, val okBtnInside: ButtonView, val okBtnOutside: ButtonView) {
    companion object {
        fun inflate(activity: Activity) = activity.createDialogBinding().run {
            MessageDialogBinding(root, titleView, messageView, primaryButton, secondaryButton)
        }
    }
}
