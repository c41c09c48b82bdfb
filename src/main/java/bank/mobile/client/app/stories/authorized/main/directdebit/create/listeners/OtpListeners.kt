package bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.directdebit.viewmodel.DialogMessage
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DirectDebitState
import common.foundation.context.lib.showDialog
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitOtpScreen

/** The failure notice's button: closes it and tells the model. */
internal class OtpActionListener(private val screen: DirectDebitOtpScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        DirectDebitOtpScreen.getErrorDialog(screen)?.dismiss()
        screen.model.onErrorDialogClosed()
    }
}

/** The bank's refusal of a code, told in a dialog. */
internal class OtpEventsObserver(private val screen: DirectDebitOtpScreen) : Observer<DialogMessage> {
    override fun onChanged(message: DialogMessage) {
        showDialog(screen.requireContext(), message.title, message.message, screen.source.dialogButtonText)
    }
}

internal class OtpStateObserver(private val screen: DirectDebitOtpScreen) : Observer<DirectDebitState> {
    override fun onChanged(state: DirectDebitState) = DirectDebitOtpScreen.renderStatic(screen, state)
}
