/*
 * Loads product details from the SDK services and turns each response into a model through an
 * error mapper. Each method is one suspend call followed by one map, with no caching or state
 * between calls. Car-loan, credit, deposit, mortgage and saving details share financeMapper and so
 * all return AccountDetailsErrorModel.
 */
package financeinfo.details.data

import app.details.mapper.AccountDetailsErrorMapper
import app.details.mapper.CardDetailsErrorMapper
import app.details.model.AccountDetailsErrorModel
import app.details.model.CardDetailsErrorModel
import app.ui.finance.maps.DetailsRepository
import ru.teltarel.mbdg.android.client_sdk.services.CardService
import ru.teltarel.mbdg.android.client_sdk.services.FinanceService

internal class DetailsRepositoryImpl(
    private val cardService: CardService,
    private val financeService: FinanceService,
    private val cardMapper: CardDetailsErrorMapper,
    private val financeMapper: AccountDetailsErrorMapper
) : DetailsRepository {
    override suspend fun carLoanDetailsBy(accountCode: String): AccountDetailsErrorModel =
        financeMapper.map(financeService.getCarLoanDetails(accountCode))

    /**
     * Cards alone use CardService and cardMapper, and are looked up by card number rather than by
     * account code.
     */
    override suspend fun cardDetailsBy(cardNumber: String): CardDetailsErrorModel =
        cardMapper.map(cardService.getCardDetail(cardNumber))

    override suspend fun creditDetailsBy(accountCode: String): AccountDetailsErrorModel =
        financeMapper.map(financeService.getCreditDetails(accountCode))

    override suspend fun depositDetailsBy(accountCode: String): AccountDetailsErrorModel =
        financeMapper.map(financeService.getDepositDetails(accountCode))

    override suspend fun mortgageDetailsBy(accountCode: String): AccountDetailsErrorModel =
        financeMapper.map(financeService.getMortgageDetails(accountCode))

    override suspend fun savingDetailsBy(accountCode: String): AccountDetailsErrorModel =
        financeMapper.map(financeService.getSavingDetails(accountCode))
}
