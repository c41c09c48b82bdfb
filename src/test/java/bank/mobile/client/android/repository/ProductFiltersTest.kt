package bank.mobile.client.android.repository

import app.finance.model.Credit
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ru.teltarel.mbdg.android.new_pojos.CreditDb

class ProductFiltersTest {

    private fun creditDb(type: FinanceType, account: String) = CreditDb().apply { this.type = type.name; setAccountNumber(account) }

    /** Each stored credit lands in one section of the list by its type, and only its own account's cards go with it. */
    @Test
    fun creditsGoToTheirSectionWithTheirAccountsCards() {
        val overdraft = creditDb(FinanceType.ACCOUNT_OVERDRAFT, "A1")
        val card = creditDb(FinanceType.ACCOUNT_CREDIT_CARD, "A2")
        val loan = creditDb(FinanceType.MORTGAGE, "A3")
        val products = listOf(overdraft, card, loan, CardDb().apply { primaryAccountNumber = overdraft.getAccountNumber() })

        assertEquals(listOf(overdraft), products.filter(OverdraftFilter.INSTANCE))
        assertEquals(listOf(card), products.filter(CreditCardFilter.INSTANCE))
        assertEquals(listOf(loan), products.filter(CreditFilter.INSTANCE))
        assertEquals(1, products.filter(CreditLinkFilter(overdraft)).size)
        assertEquals(0, products.filter(CreditLinkFilter(loan)).size)
    }

    /** Loans list the active ones first, the newest first among them. */
    @Test
    fun loansAreOrderedActiveFirstThenNewest() {
        fun credit(name: String, state: FinanceState, start: String) = Credit(
            BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null, null, start, null, null, name, null, null,
            name, "RUB", null, null, null, BigDecimal.ZERO, null, state, FinanceType.CREDIT_RB, emptyList()
        )
        val closed = credit("closed", FinanceState.CLOSED, "2021-01-01")
        val old = credit("old", FinanceState.ACTIVE, "2019-01-01")
        val new = credit("new", FinanceState.ACTIVE, "2020-01-01")

        assertEquals(listOf(new, old, closed), listOf(closed, old, new).sortedWith(CreditComparator()))
    }
}
