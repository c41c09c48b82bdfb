/*
 * Routes from the replenishment flow to the direct debit and replenishment credit screens through
 * one ScreenNavigationContext. attach forwards a fragment into that context, and each open method
 * builds a navigation command object and hands it to navigateWith on the same context.
 */
package replenishment.navigation

import androidx.fragment.app.Fragment
import app.navigation.navigate as navigateWith
import app.fragment.FragmentAware
import replenishment.credit.model.PayType
import replenishment.credit.ui.ScheduleParams
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import java.math.BigDecimal

class ReplenishmentRouter(val navContext: ScreenNavigationContext<Fragment>) :
    ReplenishmentNavigation, FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    fun openDirectDebit(productId: String) {
        navContext.navigateWith(DirectDebitNavigation(productId))
    }

    fun openReplenishmentCredit(
        productId: String,
        payeeName: String,
        payeeNameToDisplay: String,
        payeeAccountNumber: String,
        payTypes: List<PayType>,
        directDebitEnabled: Boolean,
        repaymentAccountId: String?,
        schedulePaymentAmount: BigDecimal,
        currency: String,
        financeType: FinanceType
    ) {
        // Arguments are positional; the fixed false fills the slot between currency and
        // financeType, so this route always opens with that flag off.
        val params = ScheduleParams(
            productId, payeeName, payeeNameToDisplay, payeeAccountNumber, payTypes, directDebitEnabled,
            repaymentAccountId, schedulePaymentAmount, currency, false, financeType
        )
        navContext.navigateWith(ReplenishmentCreditNavigation(params))
    }
}
