/*
 * Reads stored credits and savings from the AccountDataSource behind filter, and turns a saving's
 * credits into CreditCheck rows for an account's page.
 */
package app.product.interactor

import app.finance.repository.FinanceRepository
import app.client.di.AccountDataSource
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.CreditRbMapper
import app.bank.mobile.android.userstories.authorized.mainstory.models.CreditCheck
import app.finance.model.Credit
import app.finance.model.Saving

/**
 * filter must be a AccountDataSource, or the casts throw ClassCastException.
 */
class ProductRepositoryImpl(
    private val filter: FinanceRepository,
    private val creditRbMapper: CreditRbMapper
    ): ProductRepository {

    override fun findAccount(productId: String): Credit? =
        (filter as AccountDataSource).findAccount(productId)

    override fun findSaving(productId: String): Saving? =
        (filter as AccountDataSource).findSaving(productId)

    override fun getProductsForAccount(accountCode: String): List<CreditCheck> {
        val saving = (filter as AccountDataSource).findSaving(accountCode)
        // Only a saving code yields rows: each of its credits goes through
        // creditRbMapper.toCreditCheck in the order given; a code with no saving, even a credit's
        // own code, gives an empty list.
        val list = if(saving != null) {
            (filter as AccountDataSource).findCreditsForSaving(saving).map {
                creditRbMapper.toCreditCheck(it)
            }
        } else emptyList()

        return list
    }
}
