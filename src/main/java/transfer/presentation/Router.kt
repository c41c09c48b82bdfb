package transfer.presentation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.fragment.FragmentAware
import app.template.data.PayeeInfo
import app.ui.util.NavScreen
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * How TransferPresenter moves through the customer transfer's graph: its screens open through
 * [navigator] once one of them is started; the title is the form's toolbar's.
 */
class Router(val navigator: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    /** The form's title, which the form's screen shows. */
    var title: String? = null
        private set

    override fun attach(context: Fragment) = navigator.attach(context)

    fun setTitle(title: String) {
        this.title = title
    }

    /** Leaves the transfer. */
    fun exit() = navigator.runWhenStarted { it.findNavController().popBackStack(R.id.customer_transfer_graph, true) }

    fun goBack() = navigator.runWhenStarted { it.findNavController().popBackStack() }
}

/** The accounts to pay from. */
object SourceSelectorScreen : NavScreen {
    override val destinationId = R.id.customer_transfer_select_account_screen
}

/** The recipient by phone, card or account number. */
object RecipientSelectorScreen : NavScreen {
    override val destinationId = R.id.customer_transfer_account_screen
}

/** The payment's templates. */
object TemplatesScreen : NavScreen {
    override val destinationId = R.id.template_list_screen
}

/** The payee's name as a template keeps it. */
fun PayeeInfo.displayName(): String? = when (this) {
    is PayeeInfo.PhoneClient -> fullName
    is PayeeInfo.CardClient -> fullName
    is PayeeInfo.AccountClient -> fullName
    else -> null
}

/** The account's number, which pays the transfer. */
val FinanceModel.accountNumber: String? get() = accountCode

val FinanceModel.productId: String? get() = accountCode

/** The first card of the account, if it has one. */
val FinanceModel.cardNumber: String? get() = cards.firstOrNull()?.cardNumber?.toString()

/** What the account can pay out. */
val FinanceModel.balance: java.math.BigDecimal get() = availableOwnAmount
