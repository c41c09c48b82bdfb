package app.mobile.core.ui.stories.authorized.transfers.paymentsby.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.payment.charge.model.SearchPaymentsByDataModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.list.PaymentsByListScreen
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the found charges' list. */
class PayData(val root: View, val toolbar: NavigationToolBar, val recycler: RecyclerView)

class PaymentsByListBackListener(private val screen: PaymentsByListScreen) : () -> Unit {
    override fun invoke() = screen.model.onBackClick()
}

class BannerClickListener(private val screen: PaymentsByListScreen) : () -> Unit {
    override fun invoke() = screen.model.onBannerClick()
}

class PenaltyItemClickListener(private val screen: PaymentsByListScreen) : (SearchPaymentsByDataModel) -> Unit {
    override fun invoke(item: SearchPaymentsByDataModel) = screen.model.onItemClick(item)
}
