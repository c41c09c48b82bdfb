package replenish.deposit.presenter

import androidx.lifecycle.Observer
import app.config.features.details.CardRequisitesState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.otp.ReplenishDepositOtpScreen

/** Hands the top-up's confirmation states to its screen. */
internal class ReplenishDepositStateObserver(private val screen: ReplenishDepositOtpScreen) : Observer<DepositViewState> {
    override fun onChanged(value: DepositViewState) = screen.dispatchState(value)
}

/** Shows the SMS form's countdown, code and error; the form is bound again, so its header names the phone the bank's last answer gave. */
internal class ReplenishDepositEventObserver(private val screen: ReplenishDepositOtpScreen) : Observer<CardRequisitesState> {
    override fun onChanged(value: CardRequisitesState) {
        screen.holder.bind(screen.requireActivity(), screen.source, screen.model)
        screen.holder.updateState(screen.source, value)
    }
}

/** The declined message's button: back to the deposit. */
internal class ReplenishDepositDeclinedCallback(private val screen: ReplenishDepositOtpScreen) : (Int) -> Unit {
    override fun invoke(button: Int) {
        screen.messageDialog?.dismiss()
        screen.model.navigateBack()
    }
}
