/*
 * Copies branch, account code, product id, currency and name from a Saving into a CardFinance,
 * mapping amount to balance.
 */
package app.changeaccount.domain

import app.changeaccount.domain.model.CardFinance
import app.finance.model.Saving

class SavingMapper {
    fun toCardFinance(saving: Saving) = CardFinance(
        saving.branch,
        saving.accountCode,
        saving.productId,
        saving.amount,
        saving.currency,
        saving.name
    )
}
