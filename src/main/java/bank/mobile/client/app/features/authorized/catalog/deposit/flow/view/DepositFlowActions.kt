package bank.mobile.client.app.features.authorized.catalog.deposit.flow.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import deposit.presentation.binding.CloseCommand
import deposit.presentation.binding.DepositRouterImpl
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositErrorScreen
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositFailedScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The bar's back button: back to the deposit's amount and account. */
internal class BackPressListener(private val screen: DepositConfirmScreen) : () -> Unit {
    override fun invoke() {
        screen.findNavController().popBackStack()
    }
}

/** "Оформить вклад": the bank opens the deposit. */
internal class ConfirmClickListener(private val screen: DepositConfirmScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.model.execute()
}

/** "Отменить": leaves the deposit-opening flow. */
internal class CancelClickListener(private val screen: DepositConfirmScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.model.close()
}

/** The error screen's views. */
internal class ErrorHolder(val view: View, val icon: ImageView, val header: TextView, val message: TextView, val button: ButtonView)

/** "Вернутся": leaves the deposit-opening flow. */
internal class ErrorRetryListener(private val screen: DepositErrorScreen) : View.OnClickListener {
    override fun onClick(view: View) = (screen.router as DepositRouterImpl).closeEvent.send(CloseCommand)
}

/** The failed screen's button: leaves the deposit-opening flow. */
internal class RetryAction(private val screen: DepositFailedScreen) : View.OnClickListener {
    override fun onClick(view: View) = (screen.router as DepositRouterImpl).closeEvent.send(CloseCommand)
}
