package app.ui.finance.maps

import app.config.StringResources
import app.data.filter.CardRepository
import app.details.model.AccountDetailsErrorModel
import app.details.model.CardDetailsErrorModel
import app.details.model.ErrorType
import app.finance.model.Credit
import app.financeinfo.details.state.DetailsReducer
import app.financeinfo.details.state.FailedReducer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.datasource.models.FinanceState
import ru.teltarel.mbdg.android.datasource.models.FinanceType

/** The bank's details of a card or of an account of each kind. */
interface DetailsRepository {
    suspend fun carLoanDetailsBy(accountCode: String): AccountDetailsErrorModel
    suspend fun cardDetailsBy(cardNumber: String): CardDetailsErrorModel
    suspend fun creditDetailsBy(accountCode: String): AccountDetailsErrorModel
    suspend fun depositDetailsBy(accountCode: String): AccountDetailsErrorModel
    suspend fun mortgageDetailsBy(accountCode: String): AccountDetailsErrorModel
    suspend fun savingDetailsBy(accountCode: String): AccountDetailsErrorModel
}

/** Loads the details the sheet shows, by the kind of product. */
interface FinanceInteractor {
    suspend fun cardDetails(cardId: String): CardDetailsErrorModel
    suspend fun accountDetails(id: String): AccountDetailsErrorModel
    suspend fun loanDetails(id: String): AccountDetailsErrorModel
    suspend fun mortgageDetails(id: String): AccountDetailsErrorModel
    suspend fun savingsDetails(id: String): AccountDetailsErrorModel
    suspend fun depositDetails(id: String): AccountDetailsErrorModel
}

/** [FinanceInteractor] on the repository, off the main thread. */
class DetailsInteractor(private val repository: DetailsRepository) : FinanceInteractor {
    override suspend fun cardDetails(cardId: String) = withContext(Dispatchers.IO) { repository.cardDetailsBy(cardId) }
    override suspend fun accountDetails(id: String) = withContext(Dispatchers.IO) { repository.creditDetailsBy(id) }
    override suspend fun loanDetails(id: String) = withContext(Dispatchers.IO) { repository.carLoanDetailsBy(id) }
    override suspend fun mortgageDetails(id: String) = withContext(Dispatchers.IO) { repository.mortgageDetailsBy(id) }
    override suspend fun savingsDetails(id: String) = withContext(Dispatchers.IO) { repository.savingDetailsBy(id) }
    override suspend fun depositDetails(id: String) = withContext(Dispatchers.IO) { repository.depositDetailsBy(id) }
}

/** Says which credits have no details to ask the bank for. */
interface CreditDetailsFilter {
    fun hasNoDetails(credit: Credit): Boolean
}

/** A closed credit has no details any more. */
class DetailsFilter : CreditDetailsFilter {
    override fun hasNoDetails(credit: Credit) = credit.state == FinanceState.CLOSED
}

/** The sheet's header: the card's name, or the kind of account. */
class HeaderInteractor(private val cards: CardRepository, private val source: StringResources) {

    fun headerTextFor(cardId: String): CharSequence =
        cards.findCard(cardId)?.name ?: source.getString("products_details_card")

    fun headerTextFor(type: FinanceType): CharSequence = source.getString(
        when (type) {
            FinanceType.DEPOSIT -> "products_details_deposit"
            FinanceType.CURRENT, FinanceType.ACCOUNT_SAVINGS -> "products_details_account"
            else -> "products_details_credit"
        }
    )
}

/** The sheet's error states, with their texts. */
class FailedInteractor(private val source: StringResources) {

    fun failedState(): DetailsReducer = FailedReducer(source.getString("products_details_failed"))

    fun errorState(type: ErrorType): DetailsReducer = FailedReducer(
        source.getString(if (type == ErrorType.SLEEPING_ERROR) "products_details_sleeping" else "products_details_failed")
    )
}
