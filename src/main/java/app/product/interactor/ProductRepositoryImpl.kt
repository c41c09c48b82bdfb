package app.product.interactor

import app.bank.mobile.android.data.filter.FinanceFilter
import app.bank.mobile.android.impl.FinanceFilterImpl
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.CreditRbMapper
import app.bank.mobile.android.userstories.authorized.mainstory.models.CreditCheck
import app.finance.model.Credit
import app.finance.model.Saving

/**
 * filter must be a FinanceFilterImpl, or the casts throw ClassCastException.
 */
class ProductRepositoryImpl(
    private val filter: FinanceFilter,
    private val creditRbMapper: CreditRbMapper
    ): ProductRepository {

    fun findAccount(productId: String): Credit? =
        (filter as FinanceFilterImpl).findAccount(productId)

    fun findSaving(productId: String): Saving? =
        (filter as FinanceFilterImpl).findSaving(productId)

    /**
     * Maps to CreditCheck the credits linked to the saving with this code. An unknown code gives
     * an empty list, not null.
     */
    fun getProductsForAccount(accountCode: String): List<CreditCheck> {
        val saving = (filter as FinanceFilterImpl).findSaving(accountCode)
        val list = if(saving != null) {
            (filter as FinanceFilterImpl).findCreditsForSaving(saving).map {
                creditRbMapper.toCreditCheck(it)
            }
        } else emptyList()

        return list
    }
}
