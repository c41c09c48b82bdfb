/*
 * Builds the page model for one account code: a title and a list of mapped product rows.
 * createProductInfo looks the code up both as a saving and as a credit, gathers the linked
 * products, then maps each one by kind with the injected mappers. A saving takes precedence over a
 * credit for both the list and the title.
 */
package app.product.interactor

import app.product.account.AccountRepositoryImpl
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.model.ProductInfo
import app.credit.mapping.CreditMapper
import app.credit.mapping.CreditStatusMapper
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.OverdraftMapper
import app.credit.mapping.SavingMapper
import app.bank.mobile.android.userstories.authorized.mainstory.models.LinkDetails
import app.finance.model.Credit
import app.finance.model.Saving
import app.bank.mobile.android.userstories.common.android.lifecycle.extensions.Extensions
import ru.teltarel.mbdg.android.datasource.models.FinanceType

class ProductInfoFactory(
    private val repository: AccountRepository,
    private val interactor: ProductDetailsSource,
    private val currentMapper: SavingMapper,
    private val overdraftMapper: OverdraftMapper,
    private val financeCreditMapper: CreditMapper,
    private val financeNewCreditMapper: CreditStatusMapper
): ProductInfoProvider {

    override fun createProductInfo(accountCode: String): ProductInfo {
        val saving = (repository as AccountRepositoryImpl).findSaving(accountCode)
        val account = (repository as AccountRepositoryImpl).findAccount(accountCode)

        // Зависимые счета
        val accountLinks = saving?.let {
            // With a saving, the rows come from Extensions.prepend of the saving and its accounts;
            // only with no saving is the credit used alone, and with neither the list is empty.
            Extensions.prepend(saving, (interactor as ProductDetailsSourceImpl).getSavingAccounts(it))
        } ?: account?.let {
            listOf(account)
        } ?: emptyList()

        // Маппинг в финансовые продукты
        val details = mutableListOf<Any>()
        accountLinks.forEach { model ->
            when (model) {
                is Saving -> currentMapper.mapSaving(model)
                is Credit -> {
                    // Only the three credit types below get a row; any other type maps to null and
                    // is skipped, as is any model that is neither Saving nor Credit.
                    when (model.type) {
                        FinanceType.ACCOUNT_OVERDRAFT -> {
                             overdraftMapper.buildOverdraft(model)
                        }
                        FinanceType.ACCOUNT_CREDIT_CARD -> {
                            financeCreditMapper.mapCredit(model)
                        }
                        FinanceType.ACCOUNT_NEW_CREDIT_CARD -> {
                            financeNewCreditMapper.toCreditItem(model)
                        }
                        else -> null
                    }
                }
                else -> null
            }?.let(details::add)
        }

        // The title is the saving's short account code, else the credit's name; if neither was
        // found it is null and details is empty.
        return ProductInfo(if (saving != null) saving.getShortAccountCode() else account?.name, details)
    }
}
