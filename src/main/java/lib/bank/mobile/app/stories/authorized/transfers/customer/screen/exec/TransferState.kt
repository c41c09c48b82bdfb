package lib.bank.mobile.app.stories.authorized.transfers.customer.screen.exec

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.recipientview.RecipientView

/** The confirmation's payment: ready, being executed, executed (with the bank's code), to check again, or refused (with why). */
sealed class TransferState {
    object Idle : TransferState()
    object Progress : TransferState()
    data class Success(val code: String?) : TransferState()
    object Warning : TransferState()
    data class Failure(val message: String?) : TransferState()
}

/** The confirmation's views. */
class VendorPaymentOtpViewModel(
    val root: LinearLayout,
    val toolbar: NavigationToolBar,
    val fromAccount: AccountSelectorView,
    val recipientContainer: ComponentWithHeaderView<RecipientView>,
    val recipient: RecipientView,
    val noticeContainer: ComponentWithHeaderView<ErrorInfobox>,
    val notice: ErrorInfobox,
    val toAccount: AccountSelectorView,
    val warning: ErrorInfobox,
    val button: ButtonView,
    val hint: AppCompatTextView
)
