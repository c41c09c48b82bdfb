package mobile.bank.client.app.stories.authorized.transfers.exchange.presentation.confirm

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** Where the exchange's confirmation is: not sent, executing, done or refused. */
enum class ConfirmState { Initial, Loading, Success, Error }

class ConfirmViewState(val status: ConfirmState)

/** The views of the exchange's confirmation. */
class PayData(
    val root: View,
    val toolbar: NavigationToolBar,
    val fromAccount: AccountSelectorView,
    val toAccount: AccountSelectorView,
    val rateTitle: AppCompatTextView,
    val rate: AppCompatTextView,
    val rateDescription: AppCompatTextView,
    val commission: AppCompatTextView,
    val errorInfobox: ErrorInfobox,
    val confirmButton: ButtonView,
    val footer: AppCompatTextView
)
