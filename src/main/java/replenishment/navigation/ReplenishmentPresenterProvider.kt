/*
 * Builds a SchedulePaymentAction from the screen's view model each time it is invoked, wiring in a
 * newly made router. Every call creates its own ScreenNavigationContext and ReplenishmentRouter,
 * and nothing here attaches a fragment to that router. The ten view model values are read once, at
 * invocation, and handed over positionally.
 */
package replenishment.navigation

import androidx.fragment.app.Fragment
import app.finance.schedule.payment.SchedulePaymentAction
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.replenishment.view.ReplenishmentActionsScreen

class ReplenishmentPresenterProvider(
    val screen: ReplenishmentActionsScreen
) : () -> SchedulePaymentAction {
    override fun invoke(): SchedulePaymentAction {
        // A new context per invocation means actions built by separate calls never share
        // navigation state.
        val navigationContext = ScreenNavigationContext<Fragment>()
        val router = ReplenishmentRouter(navigationContext)
        // Arguments are positional, so their order must match SchedulePaymentAction's constructor
        // exactly; swapping two same-typed strings would compile silently.
        val action = SchedulePaymentAction(
            with(screen.viewModel) {
                productId
            },
            with(screen.viewModel) {
                payeeName
            },
            with(screen.viewModel) {
                payeeNameToDisplay
            },
            with(screen.viewModel) {
                payeeAccountNumber
            },
            with(screen.viewModel) {
                payType
            },
            with(screen.viewModel) {
                directDebitEnabled
            },
            with(screen.viewModel) {
                repaymentAccountId
            },
            with(screen.viewModel) {
                schedulePaymentAmount
            },
            with(screen.viewModel) {
                currency
            },
            with(screen.viewModel) {
                type
            },
            router
        )
        return action
    }
}
