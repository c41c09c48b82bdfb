/*
 * Builds the LinkItem for the account a credit is repaid from, or returns null. It gets the
 * credit's saving from the repository, viewed as an AccountDataSource. The item takes its id,
 * balance, currency and name from that saving and its title from the string resources. Its palette
 * depends on whether the status mapper marks the credit as debt.
 */
package app.ui.finance.overdraft.maps

import app.client.di.AccountDataSource
import app.config.ModuleMarker
import app.credit.mapping.CreditStatusMapper
import app.credit.mapping.SavingMapper
import app.finance.model.Credit
import app.finance.products.ui.model.LinkItem
import app.finance.repository.FinanceRepository
import app.config.StringResources
import app.ui.credit.palette.CreditDarkColorHolder
import app.ui.credit.palette.CreditWhiteColorHolder
import ru.teltarel.mbdg.android.datasource.models.FinanceType

class CreditLinkMapper(
    private val source: ModuleMarker,
    private val financeFilter: FinanceRepository,
    private val currentMapper: SavingMapper,
    private val creditRbMapper: CreditStatusMapper
) : LinkMapper {

    fun map(credit: Credit): LinkItem? {
        // Overdraft and new credit card accounts get no saving, so map returns null for them, as
        // it does when toSaving yields null.
        val saving = when (credit.type) {
            FinanceType.ACCOUNT_OVERDRAFT,
            FinanceType.ACCOUNT_NEW_CREDIT_CARD -> null

            else -> (financeFilter as AccountDataSource).toSaving(credit)
        } ?: return null

        val savingAuto = currentMapper.mapSaving(saving)

        val creditAuto = creditRbMapper.toCreditItem(credit)

        // Debt credits get the dark palette, all others the white one.
        val colorHolder = if (creditAuto.isDebt) {
            CreditDarkColorHolder()
        } else {
            CreditWhiteColorHolder()
        }

        return LinkItem(
            id = saving.accountCode,
            resId = (source as StringResources).linkTitle,
            balance = saving.amount,
            currency = saving.currency,
            description = saving.name,
            colorHolder = colorHolder
        )
    }
}
