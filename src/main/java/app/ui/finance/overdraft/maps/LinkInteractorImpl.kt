/*
 * Fetches the bank page address of a car loan or mortgage, and builds a credit's repayment-account
 * item. getLink picks linkMortgage or linkCarLoan by credit type. Each of those runs the
 * repository call on the IO dispatcher and returns the raw result, which getLink reduces to a url.
 * createCredit hands the credit to the mapper, viewed as a CreditLinkMapper.
 */
package app.ui.finance.overdraft.maps

import app.finance.info.link.LinkRepositoryImpl
import financeinfo.domain.link.model.LinkResultError
import app.finance.model.Credit
import app.finance.products.ui.model.LinkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.datasource.models.FinanceType

class LinkInteractorImpl(
    private val repository: LinkRepository,
    private val mapper: LinkMapper
) : LinkInteractor {

    /** The account the credit is repaid from, as its page shows it; null when it has none. */
    fun createCredit(credit: Credit): LinkItem? = (mapper as CreditLinkMapper).map(credit)

    /**
     * A result flagged isError yields null, as does any other credit type.
     */
    override suspend fun getLink(credit: Credit): String? = when (credit.type) {
        FinanceType.MORTGAGE, FinanceType.CREDIT_DOM -> linkMortgage(credit.productId)
        FinanceType.CARLOAN, FinanceType.CREDIT_RFB -> linkCarLoan(credit.productId)
        else -> null
    }?.takeUnless { it.isError }?.data?.url

    suspend fun linkCarLoan(dealId: String): LinkResultError = withContext(Dispatchers.IO) {
        (repository as LinkRepositoryImpl).linkCarLoan(dealId)
    }
    suspend fun linkMortgage(dealId: String): LinkResultError = withContext(Dispatchers.IO) {
        (repository as LinkRepositoryImpl).linkMortgage(dealId)
    }
}
