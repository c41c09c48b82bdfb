/*
 * Turns account lookups into a product's linked rows: getSavingAccounts lists the credits tied to
 * a saving, and getProductDetails maps a found Credit to a LinkItem through LinkInteractorImpl.
 * Both cast their dependencies to concrete classes.
 */
package app.product.interactor

import app.ui.finance.overdraft.maps.LinkInteractor
import app.ui.finance.overdraft.maps.LinkInteractorImpl
import app.product.account.AccountRepositoryImpl
import app.bank.mobile.android.userstories.authorized.mainstory.models.LinkItem
import app.finance.model.Credit
import app.finance.model.Saving

class ProductDetailsSourceImpl(
    private val repository: AccountRepository,
    private val interactor: LinkInteractor
): ProductDetailsSource {

    fun getSavingAccounts(saving: Saving): List<Credit> =
        (repository as AccountRepositoryImpl).findAccountsForSaving(saving)

    /**
     * A code with no matching account gives null without calling the interactor.
     */
    override fun getProductDetails(accountCode: String): LinkItem? =
        (repository as AccountRepositoryImpl).findAccount(accountCode)?.let { (interactor as LinkInteractorImpl).createCredit(it) }
}
