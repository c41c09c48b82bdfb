package bank.mobile.client.android.repository

import app.finance.model.Credit
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb
import ru.teltarel.mbdg.android.new_pojos.SavingsDb

/** Keeps the stored credits of the given types. */
open class CreditTypeFilter(private vararg val types: FinanceType) : (Any) -> Boolean {
    override fun invoke(product: Any) = product is CreditDb && FinanceType.findByName(product.type) in types
}

/** Keeps the stored savings of the given types. */
open class SavingTypeFilter(private vararg val types: FinanceType) : (Any) -> Boolean {
    override fun invoke(product: Any) = product is SavingsDb && FinanceType.findByName(product.type) in types
}

class OverdraftFilter private constructor() : CreditTypeFilter(FinanceType.ACCOUNT_OVERDRAFT, FinanceType.UNAUTHORIZED_OVERDRAFT) {
    companion object { @JvmField val INSTANCE = OverdraftFilter() }
}

class CreditCardFilter private constructor() : CreditTypeFilter(FinanceType.ACCOUNT_CREDIT_CARD) {
    companion object { @JvmField val INSTANCE = CreditCardFilter() }
}

class NewCreditCardFilter private constructor() : CreditTypeFilter(FinanceType.ACCOUNT_NEW_CREDIT_CARD) {
    companion object { @JvmField val INSTANCE = NewCreditCardFilter() }
}

/** The loans: consumer credits, mortgages and car loans. */
class CreditFilter private constructor() : CreditTypeFilter(
    FinanceType.CREDIT_RB, FinanceType.CREDIT_RFB, FinanceType.CREDIT_DOM, FinanceType.MORTGAGE, FinanceType.CARLOAN
) {
    companion object { @JvmField val INSTANCE = CreditFilter() }
}

class DepositFilter private constructor() : SavingTypeFilter(FinanceType.DEPOSIT) {
    companion object { @JvmField val INSTANCE = DepositFilter() }
}

class SavingFilter private constructor() : SavingTypeFilter(FinanceType.ACCOUNT_SAVINGS) {
    companion object { @JvmField val INSTANCE = SavingFilter() }
}

/** Keeps the stored cards issued to the credit's account. */
class CreditLinkFilter(private val credit: CreditDb) : (Any) -> Boolean {
    override fun invoke(product: Any) = product is CardDb && product.primaryAccountNumber == credit.getAccountNumber()
}

/** Keeps the stored cards issued to the saving's account. */
class SavingLinkFilter(private val saving: SavingsDb) : (Any) -> Boolean {
    override fun invoke(product: Any) = product is CardDb && product.primaryAccountNumber == saving.accountCode
}

typealias OverdraftLinkFilter = CreditLinkFilter
typealias CreditCardLinkFilter = CreditLinkFilter
typealias NewCreditCardLinkFilter = CreditLinkFilter
typealias DepositLinkFilter = SavingLinkFilter

/** Orders loans as the bank lists them: the active ones first, then by the date they were opened, newest first. */
class CreditComparator : Comparator<Credit> {
    override fun compare(first: Credit, second: Credit): Int =
        compareBy<Credit> { it.state != ru.teltarel.mbdg.android.datasource.models.FinanceState.ACTIVE }
            .thenByDescending { it.contractStartDate }
            .compare(first, second)
}
