package mobile.banking.platform.app.features.authorized.transfers.payments.search.uin.presentation

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.uin.presentation.PaymentsByUinSearchScreen

/** The search button: starts the search by the typed UIN. */
class SearchClickAction(private val screen: PaymentsByUinSearchScreen) : View.OnClickListener {
    override fun onClick(view: View?) = screen.viewModel.onSearchButtonPressed()
}
