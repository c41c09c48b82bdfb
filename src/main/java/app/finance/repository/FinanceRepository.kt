package app.finance.repository

import app.finance.model.Credit
import app.finance.model.Saving

/**
 * The user's stored savings (current, saving and deposit accounts) and credits, with their cards.
 * An account is found by its account code or product id; null when the store has none.
 */
interface FinanceRepository {

    fun getSavings(): List<Saving>

    fun getCredits(): List<Credit>

    fun savings(): List<Saving> = getSavings()

    fun credits(): List<Credit> = getCredits()

    fun findSaving(accountCode: String?): Saving?

    fun findCredit(accountCode: String?): Credit?

    fun getSaving(accountCode: String?): Saving? = findSaving(accountCode)

    fun getCredit(accountCode: String?): Credit? = findCredit(accountCode)

    fun getAccount(accountCode: String?): Saving? = findSaving(accountCode)

    fun findByAccountCode(accountCode: String?): Saving? = findSaving(accountCode)

    fun findAccount(accountCode: String?): Credit? = findCredit(accountCode)

    /** The credits repaid from this saving, other than the saving itself. */
    fun findCreditsForSaving(saving: Saving): List<Credit>

    fun findAccountsForSaving(saving: Saving): List<Credit> = findCreditsForSaving(saving)

    /** Stores the product's new name after the bank has renamed it. */
    fun updateName(accountCode: String, name: String)
}
