/*
 * Holds the details of a scheduled payment and routes the user on from it. Cancelling opens direct
 * debit for the product. Submitting opens credit replenishment with all the held values. An
 * attached fragment is handed to the router.
 */
package app.finance.schedule.payment

import androidx.fragment.app.Fragment
import replenishment.credit.model.PayType
import app.base.BaseViewModel
import app.fragment.FragmentAware
import replenishment.navigation.ReplenishmentRouter
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import java.math.BigDecimal

class SchedulePaymentAction(
    val productId: String,
    val payeeName: String,
    val payeeNameToDisplay: String,
    val payeeAccountNumber: String,
    val payType: PayType,
    val enabled: Boolean,
    val comment: String?,
    val schedulePaymentAmount: BigDecimal,
    val currency: String,
    val financeType: FinanceType,
    val router: ReplenishmentRouter
) : BaseViewModel(), FragmentAware<Fragment> {

    fun cancelSchedule() {
        router.openDirectDebit(productId)
    }

    fun submitSchedule() {
        // Wraps the single pay type in a one-element list. The arguments are positional, so their
        // order must match the router's parameters.
        router.openReplenishmentCredit(
            productId,
            payeeName,
            payeeNameToDisplay,
            payeeAccountNumber,
            listOf(payType),
            enabled,
            comment,
            schedulePaymentAmount,
            currency,
            financeType
        )
    }

    // Hands the fragment on to the router when the router needs one.
    @Suppress("UNCHECKED_CAST")
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }
}
