package app.saving.saving.mapper

import app.catalog.errors.ProcessingStatus
import app.currency.model.Branch
import app.currency.model.Currency
import app.currency.resources.CurrencyResourceMapper
import app.features.products.cards.catalog.navigation.model.AccountInfo
import app.features.products.cards.catalog.navigation.model.CurrentResult
import app.saving.proposals.RateRow
import app.saving.proposals.SavingRate
import ru.teltarel.mbdg.android.client_sdk.dto.saving.PatchSavingAccountIssueResponse
import ru.teltarel.mbdg.android.client_sdk.dto.saving.SavingAccountProposal

/**
 * Reads the bank's offer of savings accounts (branches, currencies with their sign, icon and name,
 * and the accounts with their rates) and the result of an order.
 */
class SavingIssueRecord(private val currencyMapper: CurrencyResourceMapper) {

    fun toSavingProposals(proposals: List<SavingAccountProposal>) = AccountInfo(
        branches = proposals.map { Branch(it.branchCode.orEmpty(), it.branchName.orEmpty()) }.distinct(),
        accounts = emptyList(),
        currencies = proposals.map {
            val code = it.currency.orEmpty()
            Currency(
                it.branchCode.orEmpty(), code, null, currencyMapper.getCurrencyIcon(code),
                currencyMapper.getCurrencySymbol(code), currencyMapper.getCurrencyName(code)
            )
        }.distinct(),
        rates = proposals.map {
            SavingRate(
                it.branchCode.orEmpty(), it.currency.orEmpty(), it.accountType.orEmpty(), it.title.orEmpty(),
                it.description.orEmpty(), it.advantages.orEmpty(), it.url, it.maxRate,
                it.rateMatrix.orEmpty().sortedBy { row -> row.sequence }.map { row -> RateRow(row.rate, row.minSum, row.maxSum) }
            )
        }
    )

    fun toIssueDetails(dto: PatchSavingAccountIssueResponse) =
        CurrentResult(ProcessingStatus.fromName(dto.state), dto.accountNumber.orEmpty())
}
