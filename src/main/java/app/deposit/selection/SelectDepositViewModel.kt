/*
 * Drives the deposit selection screen. createIssue loads offerings through the interactor in a
 * coroutine, stores them and shows the group for the first currency in comparator order, or opens
 * an error screen. State changes here only through reducers passed to updateState, and the
 * navigation methods cast the router to SelectDepositRouter and use the stored issue id.
 */
package app.deposit.selection

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.deposit.model2.ErrorModel
import app.deposit.model3.DepositIssue
import app.finance.products.ui.ProductConverter
import app.finance.products.ui.ProductConverterImpl
import app.selectdeposit.domain.SelectDepositInteractor
import app.selectdeposit.domain.SelectDepositInteractorImpl
import app.selectdeposit.model.Offering
import app.selectdeposit.presentation.DepositNavigator
import app.selectdeposit.presentation.OpenDepositFailedAction
import app.selectdeposit.presentation.PopBackAction
import app.selectdeposit.presentation.SelectDepositRouter
import app.fragment.FragmentAware
import app.ui.holders.views.DepositStateEvent
import app.ui.holders.views.ErrorReducer
import app.ui.holders.views.LoadingReducer
import app.ui.holders.views.OfferingsGroup
import app.ui.holders.views.StateReducer
import core.navigation.navigate
import fenletix.screen.SettingData
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Обслуживает экран выбора вклада.
 */
class SelectDepositViewModel(
        private val router: DepositNavigator,
        private val interactor: SelectDepositInteractor
) : BaseViewModel(), FragmentAware<Fragment> {
    private val converter: ProductConverter = ProductConverterImpl()

    val state = MutableLiveData(DepositStateEvent())

    /** Весь набор предоставленных вкладов */
    private var offerings: DepositIssue = DepositIssue(UUID.randomUUID().toString(), emptyList())

    /** Сортировка доступных вкладов */
    val orderComparator: Comparator<Offering>

        get() = OfferingComparator

    /**
     * Splits the stored offerings by currency: for example, offerings in A, B, B with currency A
     * give one current offering and the list [B, B] for the converter, with duplicates kept.
     */
    fun offeringsFor(currency: String): OfferingsGroup {
        val current = offerings.offerings.filter { it.currency == currency }
        val other = offerings.offerings.filter { it.currency != currency }.map { it.currency }
        val accounts = converter.convert(other)
        return OfferingsGroup(accounts.toList(), current)
    }

    fun selectCurrency(currency: String) {
        updateState(offeringsFor(currency))
    }

    fun openAccountScreen() {
        navigate((router as SelectDepositRouter).navContext, PopBackAction.instance)
    }

    fun createIssue() {
        // Exceptions thrown in the coroutine, including one from the non-null assertion below,
        // reach this handler, which logs them and applies ResetReducer.
        val exceptionHandler = SelectDepositErrorHandler(CoroutineExceptionHandler, this)
        scope().launch(exceptionHandler) {
            updateState(LoadingReducer)
            val result = (interactor as SelectDepositInteractorImpl).createIssue()
            if (result.isNetworkError) {
                updateState(ErrorReducer("Не удалось открыть вклад по технической причине. Попробуйте снова"))
            } else {
                // These two codes end the coroutine after opening the error screen; the Boolean
                // becomes the ErrorModel's account flag.
                when (result.code) {
                    "DPST.00011" -> {
                        showMessage("Не удалось загрузить вклады. Для открытия вклада обратитесь в отделение банка", false)
                        return@launch
                    }
                    "DPST.01009" -> {
                        showMessage("Для открытия вклада необходим текущий счёт. Откройте счёт для продолжения операции", true)
                        return@launch
                    }
                }
                // Every other code is taken as success, replacing the stored offerings and issue
                // id.
                offerings = result.data!!
                val sorted = offerings.offerings.sortedWith(orderComparator)
                // The first sorted offering is in the local currency whenever any is; an empty
                // list shows a message instead.
                val localCurrency = sorted.firstOrNull()?.currency
                if (localCurrency != null) {
                    updateState(offeringsFor(localCurrency))
                } else {
                    showMessage("Нет подходящего вклада в выбранной валюте", false)
                }
            }
        }
    }

    fun openIssueScreen() {
        val issueId = offerings.issueId
        (router as SelectDepositRouter).openIssue(issueId)
    }

    fun openBankSupport() {
        navigate((router as SelectDepositRouter).navContext, OpenDepositFailedAction.instance)
    }

    /**
     * The as? cast passes the fragment on only if the router accepts one.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun openOffering(offering: Offering) {
        val property = SettingData(offerings.issueId, offering.title, offering.currency, offering.code)
        (router as SelectDepositRouter).openSettings(property)
    }

    fun showMessage(message: String, isAccount: Boolean) {
        val viewData = ErrorModel(message, isAccount)
        (router as SelectDepositRouter).openError(viewData)
    }

    fun updateState(reduce: StateReducer) {
        // The reducer receives the current state and its result replaces it.
        state.value?.let { state.value = reduce.reduce(it) }
    }
}
