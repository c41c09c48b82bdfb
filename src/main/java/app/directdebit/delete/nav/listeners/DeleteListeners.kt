package app.directdebit.delete.nav.listeners

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.config.features.details.CardRequisitesState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteResultScreen

/** The code screen's failure notice: closed, back to the deletion's screen. */
class OtpClickListener(private val screen: DirectDebitDeleteOtpScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.infoDialog?.dismiss()
        screen.model.showAction()
    }
}

/** The code form's countdown, error and phone. */
class OtpRenderObserver(private val screen: DirectDebitDeleteOtpScreen) : Observer<CardRequisitesState> {
    override fun onChanged(state: CardRequisitesState) = screen.holder.render(screen.source, screen.model.phone, state)
}

class OtpStateObserver(private val screen: DirectDebitDeleteOtpScreen) : Observer<DirectDebitState> {
    override fun onChanged(state: DirectDebitState) = screen.renderState(state)
}

class ResultStateObserver(private val screen: DirectDebitDeleteResultScreen) : Observer<DirectDebitState> {
    override fun onChanged(state: DirectDebitState) = screen.renderState(state)
}

/** The result's button leaves the deletion. */
class ResultCloseClick(private val screen: DirectDebitDeleteResultScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.model.close()
}

/** The result's document is loaded and opened. */
class ResultDownloadClick(private val screen: DirectDebitDeleteResultScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.model.showCancelTitle()
}

/** Back from the result leaves the deletion too. */
class BackCallback(private val screen: DirectDebitDeleteResultScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.close()
}
