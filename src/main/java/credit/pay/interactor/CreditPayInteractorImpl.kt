package credit.pay.interactor

import app.finance.model.Credit
import app.finance.navigation.FinanceNavigator
import app.finance.repository.FinanceRepository
import app.mobile.client.android.userstories.authorized.payments.credit.CreditPayInteractor
import app.mobile.client.android.userstories.authorized.payments.credit.model.PayeeData
import java.math.BigDecimal
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import l.b.c.a.A.a.f.d.d.directdebit.params.DirectDebitState

/** Starts a credit's repayment by opening its flow: the top-up by requisites, the transfer from the direct debit's account, or the direct debit's settings. */
class CreditPayInteractorImpl(
    private val navigator: FinanceNavigator,
    private val finances: FinanceRepository
) : CreditPayInteractor {

    override suspend fun startOtherBankTransfer(credit: Credit, payee: PayeeData) = openReplenishment(credit, payee)

    override suspend fun startRbdTransfer(credit: Credit, payee: PayeeData) = openReplenishment(credit, payee)

    override suspend fun startInternalTransfer(payee: PayeeData, credit: Credit) =
        navigator.openReplenishmentDirectDebit(credit.productId, payee.repaymentAccountId!!, null)

    override suspend fun autorepayment(accountCode: String) {
        val credit = finances.getCredit(accountCode) ?: error("Credit not found")
        navigator.openDirectDebitActions(
            credit.productId,
            credit.repaymentAccountId,
            if (credit.repaymentAccountId != null) DirectDebitState.ACTIVE else DirectDebitState.VOID
        )
    }

    /** A mortgage or a car loan first shows its top-up options; another credit opens the top-up by requisites. */
    private fun openReplenishment(credit: Credit, payee: PayeeData) {
        val amount = payee.schedulePaymentAmount ?: credit.schedulePayment?.fullAmount ?: BigDecimal.ZERO
        when (credit.type) {
            FinanceType.CREDIT_DOM, FinanceType.MORTGAGE, FinanceType.CREDIT_RFB, FinanceType.CARLOAN -> navigator.openReplenishmentActions(
                credit.productId,
                credit.type,
                payee.payeeName!!,
                payee.payeeNameToDisplay ?: payee.payeeName,
                payee.accountNumber!!,
                payee.paymentType,
                payee.isDirectDebit,
                payee.repaymentAccountId,
                amount,
                payee.currency ?: credit.currency
            )
            else -> navigator.openReplenishmentCredit(
                credit.productId,
                payee.payeeName!!,
                payee.payeeNameToDisplay ?: payee.payeeName,
                payee.accountNumber!!,
                listOf(payee.paymentType),
                payee.isDirectDebit,
                payee.repaymentAccountId,
                amount,
                payee.currency ?: credit.currency,
                credit.type
            )
        }
    }
}
