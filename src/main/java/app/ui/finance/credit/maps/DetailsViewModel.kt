/*
 * Loads details for a card or an account-backed product and publishes them as a DetailsViewState
 * in LiveData, along with a header text. showDetails picks the path: a product id fetches card
 * details directly, while an account code is looked up in the repository as a credit or a saving
 * and goes through loadProductDetails or loadEntityDetails to loadDetails. Each path first resets
 * the state to InitialState, then turns the response into a DetailsReducer and applies it through
 * updateState. Exceptions thrown inside the launched coroutines go to the attached handlers, which
 * apply the failed state.
 */
package app.ui.finance.credit.maps

import app.base.BaseViewModel
import app.finance.repository.FinanceRepository
import app.details.model.ErrorType
import app.financeinfo.details.state.AccountLoadedReducer
import app.financeinfo.details.state.CardLoadedReducer
import app.financeinfo.details.state.DetailsReducer
import app.financeinfo.details.view.DetailsState
import app.financeinfo.details.view.DetailsViewState
import app.finance.model.Credit
import app.finance.model.Saving
import app.productinfo.binders.isSixthDigitZero
import app.ui.finance.maps.CreditDetailsFilter
import app.ui.finance.maps.FailedInteractor
import app.ui.finance.maps.FinanceInteractor
import app.ui.finance.maps.HeaderInteractor
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.datasource.models.FinanceType

/**
 * The constructor properties are public so the exception handlers can reach failedInteractor.
 */
class DetailsViewModel(
    val financeRepository: FinanceRepository,
    val interactor: FinanceInteractor,
    val detailsFilter: CreditDetailsFilter,
    val headerInteractor: HeaderInteractor,
    val failedInteractor: FailedInteractor
) : BaseViewModel() {

    /**
     * Starts non-null, so updateState has a previous state to reduce from.
     */
    val state: MutableLiveData<DetailsViewState> = MutableLiveData(DetailsViewState())

    val headerText: MutableLiveData<CharSequence> = MutableLiveData()

    /**
     * productId takes precedence, so accountCode is ignored when both are given; when both are
     * null nothing changes.
     */
    fun showDetails(productId: String?, accountCode: String?) {
        when {

            productId != null -> {
                headerText.setValue(headerInteractor.headerTextFor(productId))
                val prev = state.value
                if (prev != null)
                    // The view shows the initial state while the request runs; withState keeps the
                    // rest of the previous state.
                    state.setValue(prev.withState(DetailsState.InitialState))

                scope().launch(ShowCardDetailsExceptionHandler(this)) {
                    val card = interactor.cardDetails(productId)

                    // A 200 response carrying code FNNC.00002 is shown as a sleeping-product error
                    val reducer =
                        if (card.status == 200 && card.code == "FNNC.00002")
                            with(failedInteractor) { errorState( ErrorType.SLEEPING_ERROR ) }
                        else if (isSixthDigitZero(card.code))
                            // Only a code that passes isSixthDigitZero counts as loaded; any other
                            // code leads to the failed state.
                            CardLoadedReducer(card.data.details)
                        else
                            with(failedInteractor) { failedState() }

                    updateState(reducer)
                }
            }
            accountCode != null -> {
                val prev = state.value
                if (prev != null)
                    state.setValue(prev.withState(DetailsState.InitialState))
                // Both lookups use the same code and run before the coroutine starts.
                val finance = financeRepository.findSaving(accountCode)
                val credit = financeRepository.findCredit(accountCode)

                scope().launch(ShowFinanceDetailsExceptionHandler(this)) {
                    // Branch order matters: the hasNoDetails check must come before the plain
                    // credit branch, and a credit wins over a saving found under the same code.
                    when {
                        finance == null && credit == null ->
                            updateState(with(failedInteractor) { failedState() })
                        // A credit that detailsFilter says has no details is not loaded and shows the failed
                        // state.
                        credit != null && detailsFilter.hasNoDetails(credit) ->
                            updateState(with(failedInteractor) { failedState() })
                        credit != null -> loadProductDetails(credit)
                        finance != null ->  loadEntityDetails(finance)
                    }
                }
            }
        }
    }

    suspend fun loadDetails(type: FinanceType, id: String) {
        // Types not listed fall back to savingsDetails, the same call used for ACCOUNT_SAVINGS and
        // CURRENT.
        val account = when (type) {
            FinanceType.ACCOUNT_CREDIT_CARD,
            FinanceType.ACCOUNT_NEW_CREDIT_CARD,
            FinanceType.ACCOUNT_OVERDRAFT,
            FinanceType.UNAUTHORIZED_OVERDRAFT,
            FinanceType.CREDIT_RB -> interactor.accountDetails(id)
            FinanceType.CARLOAN,
            FinanceType.CREDIT_RFB -> interactor.loanDetails(id)
            FinanceType.CREDIT_DOM,
            FinanceType.MORTGAGE -> interactor.mortgageDetails(id)
            FinanceType.ACCOUNT_SAVINGS,
            FinanceType.CURRENT -> interactor.savingsDetails(id)
            FinanceType.DEPOSIT -> interactor.depositDetails(id)
            else -> interactor.savingsDetails(id)
        }
        // A 200 response carrying code FNNC.00002 is shown as a sleeping-product error
        val reducer =
            if (account.status == 200 && account.code == "FNNC.00002")
                with(failedInteractor){ errorState( ErrorType.SLEEPING_ERROR ) }
            else if (isSixthDigitZero(account.code))
                // Unlike the card path, account-style responses are reduced with
                // AccountLoadedReducer.
                AccountLoadedReducer(account.data.details)
            else
                with(failedInteractor) { failedState() }

        updateState(reducer)
    }

    suspend fun loadEntityDetails(finance: Saving) {
        headerText.setValue(headerInteractor.headerTextFor(finance.type))
        // Savings are fetched by accountCode, while credits use productId.
        loadDetails(finance.type, finance.accountCode)
    }

    suspend fun loadProductDetails(credit: Credit) {
        headerText.setValue(headerInteractor.headerTextFor(credit.type))
        loadDetails(credit.type, credit.productId)
    }

    /**
     * If the state value is null the reducer is skipped; otherwise the reducer maps the previous
     * state to the new one.
     */
    fun updateState(reducer: DetailsReducer) {
        val prev = state.value
        if (prev != null)
            state.setValue(reducer.reduce(prev))
    }
}
