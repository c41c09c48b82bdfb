package app.client.mobile.core.stories.authorized.catalog.current.navigation.brand

import app.catalog.errors.ProcessingStatus
import app.config.ModuleMarker
import app.config.StringResources
import app.currency.model.Branch
import app.currency.model.Currency
import app.currency.resources.CurrencyResourceMapper
import app.features.products.cards.catalog.navigation.model.AccountInfo
import app.features.products.cards.catalog.navigation.model.AccountItem
import app.features.products.cards.catalog.navigation.model.CurrentResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.CurrentAccountProposal
import ru.teltarel.mbdg.android.client_sdk.dto.current.PatchCurrentAccountIssueResponse

/**
 * Reads the bank's offer for a current account (branches, the card types each issues, their
 * currencies with the currency's sign, icon and name) and the result of the order, and lists an
 * order's details for the confirm screen.
 */
class ProposalMapper(
    private val source: ModuleMarker,
    private val currencyMapper: CurrencyResourceMapper
) {

    fun mapProposals(proposals: List<CurrentAccountProposal>): AccountInfo = AccountInfo(
        branches = proposals.map { Branch(it.branchCode.orEmpty(), it.branchName.orEmpty()) }.distinct(),
        accounts = proposals.map { AccountItem(it.branchCode.orEmpty(), it.cardType.orEmpty()) }.distinct(),
        currencies = proposals.map {
            val code = it.currency.orEmpty()
            Currency(
                it.branchCode.orEmpty(), code, it.cardType, currencyMapper.getCurrencyIcon(code),
                currencyMapper.getCurrencySymbol(code), currencyMapper.getCurrencyName(code)
            )
        }
    )

    fun mapPatchResponse(dto: PatchCurrentAccountIssueResponse) =
        CurrentResult(ProcessingStatus.fromName(dto.state), dto.accountNumber.orEmpty())

    /** The order's details: the branch (unless it was the only one), the currency and the card. */
    fun map(branch: Branch, currency: Currency, account: AccountItem, isBranchPresent: Boolean): List<Pair<String, String>> {
        val texts = source as StringResources
        val branchRow = if (isBranchPresent) emptyList() else listOf(texts.getString("catalog_branch_title") to branch.name)
        return branchRow + listOf(
            texts.getString("catalog_currency_title") to currency.fullName,
            texts.getString("catalog_card_type_title") to account.cardType
        )
    }
}
