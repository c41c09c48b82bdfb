/*
 * Routes the finance and credit screens. Each method builds a navigation action, usually one of
 * the NavController functions in this package, and hands it to the shared navigation context,
 * which bindFragment attaches to a fragment. Some methods pass inline lambdas instead of action
 * classes, and openUri goes through navigateSafely rather than navigate. A retry counter is raised
 * by openProductDetails, openProductInfo and openCard and lowered by navigateBack.
 */
package app.finance.navigation

import android.net.Uri
import androidx.core.os.bundleOf
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import androidx.fragment.app.Fragment
import app.binding.FragmentBinder
import app.ui.finance.overdraft.maps.LinkRetryCounter
import app.ui.finance.overdraft.maps.LinkRetryPolicy
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import replenishment.credit.ui.ScheduleParams
import l.b.c.a.A.a.f.d.d.directdebit.params.DirectDebitActionsOpenParams
import l.b.c.a.A.a.f.d.d.directdebit.params.DirectDebitState
import replenishment.navigation.params.ReplenishmentOpenParams
import app.navigation.navigate
import app.navigation.context.navigateSafely
import java.math.BigDecimal
import replenishment.credit.model.PayType
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * counter is declared as LinkRetryPolicy, but every use casts it to LinkRetryCounter, so the
 * injected object must be that subtype or those methods throw ClassCastException.
 */
class FinanceNavigator(
    private val navContext: ScreenNavigationContext<Fragment>,
    private val counter: LinkRetryPolicy
) : CreditInfoRouting, FragmentBinder<Fragment> {

    override val navigationContext get() = navContext

    /**
     * Exposes the same context as navigationContext, under a second name.
     */
    val events get() = navContext

    override fun bindFragment(fragment: Fragment) {
        navContext.attach(fragment)
    }

    fun openCardScreen(cardId: String) {
        navContext.navigate(CardStatusNavigation(cardId))
    }

    /**
     * Counts the forward step on the counter before navigating; navigateBack lowers the same
     * count.
     */
    override fun openProductDetails(productId: String) {
        (counter as LinkRetryCounter).increment()
        navContext.navigate(ProductDetailsNavigation(productId))
    }

    override fun openAccountDetails(accountCode: String) {
        navContext.navigate(AccountDetailsNavigation(accountCode))
    }

    /**
     * productId may be null; it is passed through and stored as a null string argument.
     */
    override fun openProductInfo(productId: String?) {
        (counter as LinkRetryCounter).increment()
        navContext.navigate(ProductInfoNavigation(productId))
    }

    override fun openHistoryDetails(uid: String) {
        navContext.navigate(HistoryDetailsNavigation(uid))
    }

    /**
     * Lowers the counter directly through count, where the forward methods call increment, then
     * navigates with BackNavigation, which is given this navigator.
     */
    override fun navigateBack() {
        (counter as LinkRetryCounter).count--
        navContext.navigate(BackNavigation(this))
    }

    override fun openCard(cardId: String) {
        (counter as LinkRetryCounter).increment()
        navContext.navigate(CardInfoNavigation(cardId))
    }

    fun openUri(uri: Uri) {
        navContext.navigateSafely(OpenUriNavigation(uri))
    }

    /** The loan's payment schedule. */
    override fun openCreditSchedule(accountCode: String) {
        // Passes the account code under "ACCOUNT_CODE", the same key AccountDetailsNavigation
        // uses.
        navContext.navigate { it.navigateTo(R.id.credit_rb_schedule_screen, bundleOf("ACCOUNT_CODE" to accountCode)) }
    }

    /** The loan's early repayment. */
    override fun openEarlyRepayment(accountCode: String) {
        // Here the account code travels under the "product_id" key.
        navContext.navigate { it.navigateTo(R.id.pelderix_screen, bundleOf("product_id" to accountCode)) }
    }

    /**
     * Uri.parse does not validate the string, so a malformed url still reaches openUri.
     */
    override fun openDocument(url: String) = openUri(Uri.parse(url))

    override fun closeScreen() {
        // popBackStack returns false when nothing could be popped, and that result is not used
        // here.
        navContext.navigate { it.popBackStack() }
    }

    override fun openCreditWeb(model: BannerModel) {
        navContext.navigate(CreditWebNavigation(model))
    }

    fun openDirectDebitActions(
        productId: String,
        debitAccountId: String?,
        state: DirectDebitState
    ) {
        // debitAccountId may be null and is carried into the params as is.
        val openParams = DirectDebitActionsOpenParams(
            productId = productId,
            debitAccountId = debitAccountId,
            state = state
        )
        navContext.navigate(DirectDebitActionsNavigation(openParams))
    }

    /**
     * Arguments map one to one into ReplenishmentOpenParams, in its order: isShowPreApprovedAmount
     * fills directDebitEnabled and preAmount repaymentAccountId.
     */
    fun openReplenishmentActions(
        productId: String,
        type: FinanceType,
        payeeName: String,
        payeeNameToDisplay: String,
        payeeAccountNumber: String,
        payType: PayType,
        isShowPreApprovedAmount: Boolean,
        preAmount: String?,
        schedulePaymentAmount: BigDecimal,
        currency: String
    ) {
        val openParams = ReplenishmentOpenParams(
            productId = productId,
            type = type,
            payeeName = payeeName,
            payeeNameToDisplay = payeeNameToDisplay,
            payeeAccountNumber = payeeAccountNumber,
            payType = payType,
            directDebitEnabled = isShowPreApprovedAmount,
            repaymentAccountId = preAmount,
            schedulePaymentAmount = schedulePaymentAmount,
            currency = currency
        )
        navContext.navigate(ReplenishmentActionsNavigation(openParams))
    }

    fun openReplenishmentDirectDebit(
        productId: String,
        debitAccountId: String,
        preAmount: String?
    ) {
        navContext.navigate(ReplenishmentDirectDebitNavigation(debitAccountId, preAmount))
    }

    fun openReplenishmentCredit(
        productId: String,
        payeeName: String,
        payeeNameToDisplay: String,
        payeeAccountNumber: String,
        payTypes: List<PayType>,
        showPreapprovedAmount: Boolean,
        preapprovedAmount: String?,
        schedulePaymentAmount: BigDecimal,
        currency: String,
        payeeFinanceType: FinanceType
    ) {
        // The positional false fills the ScheduleParams parameter that follows currency;
        // payeeFinanceType goes into type.
        val openParams = ScheduleParams(
            productId = productId,
            payeeName = payeeName,
            payeeNameToDisplay = payeeNameToDisplay,
            payeeAccountNumber = payeeAccountNumber,
            payTypes = payTypes,
            isShowPreApprovedAmount = showPreapprovedAmount,
            preapprovedAmount = preapprovedAmount,
            schedulePaymentAmount = schedulePaymentAmount,
            currency = currency,
            false,
            type = payeeFinanceType
        )
        navContext.navigate(ReplenishmentCreditNavigation(openParams))
    }

    override fun openLimitError(title: String, message: String?) {
        // message may be null and is then bundled as a null value.
        val navigation = LimitErrorNavigation(
            title = title,
            message = message
        )
        navContext.navigate(navigation)
    }
}
