/*
 * Close button handler that tells the presenter the OTP flow was cancelled, then dismisses the
 * screen's error dialog if one exists.
 */
package fenbevik.otp.flow.view

import android.app.Dialog
import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.otp.view.FenbeVikOtpScreen

class CloseClickListener(private val screen: FenbeVikOtpScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        screen.model.onCancel()
        val dialog: Dialog? = screen.getErrorDialog()
        dialog?.dismiss()
    }
}
