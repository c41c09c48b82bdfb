/*
 * Backs a deposit settings screen: loadThreshold fetches amount ranges through the interactor and
 * turns them into a ThresholdsLoaded reducer, and every state change goes through applyResult,
 * which replaces the LiveData value with the reducer's output. data must be assigned before any
 * loading or navigation call. next also needs threshold, which only a successful load sets. The
 * navigation methods require router to be a DepositNavigator.
 */
package fenletix.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deposit.model2.DepositData
import app.settings.deposit.domain.DepositInteractor
import app.settings.deposit.domain.RangeMapperImpl
import app.settings.deposit.domain.ThresholdMapper
import common.utils.ViewUtils
import app.base.BaseViewModel
import app.fragment.FragmentAware
import fenletix.screen.DepositNavigation
import fenletix.screen.DepositNavigator
import fenletix.screen.OpenDepositFailedAction
import fenletix.screen.PopBackStackAction
import fenletix.screen.SettingData
import fenletix.screen.model.TermRangeModel
import fenletix.screen.state.ErrorReducer
import fenletix.screen.state.Reducer
import fenletix.screen.state.ThresholdsLoaded
import fenletix.screen.state.ViewEvent
import telvolin.model.ThresholdBody
import telvolin.model.ThresholdForm
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class TelvoLinViewModel(
    private val router: DepositNavigation,
    private val interactor: DepositInteractor,
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Used in loadThreshold to map each threshold together with data.currency.
     */
    private val mapper = ThresholdMapper(RangeMapperImpl())

    /*
     * Стейт экрана
     * */
    val state: MutableLiveData<ViewEvent> = MutableLiveData(ViewEvent())

    /*
    * Данные для конфигурирования экрана
    * */
    lateinit var data: SettingData

    /*
     * Диапазоны сумм
     * */
    lateinit var threshold: ThresholdForm

    /*
     * Минимальная сумма контрибуции
     * */
    var min: BigDecimal = BigDecimal.ZERO

    /*
     * Максимальная сумма контрибуции
     * */
    var max: BigDecimal = BigDecimal.ZERO

    /*
     * Загрузка диапазонов
     * */
    fun loadThreshold() {
        /*
         * Обработчик ошибок
         * */
        val handler = SettingsExceptionHandler(key = CoroutineExceptionHandler, this)

        // The handler receives any exception thrown in this block, including one from reading data
        // before it is assigned, logs it and applies ErrorReducer.
        viewModelScope.launch(handler) {

            val input = ThresholdBody(
                id = data.issueId,
                currency = data.currency,
                code = data.code
            )

            /*
             * Вызов сервиса
             * */
            val result = interactor.getThreshold(input)

            /*
             * Изменение стейта
             * */
            val next =
                if (result.isError) ErrorReducer else {
                    // Stored only on success; next later reads threshold.code, so it depends on
                    // this assignment.
                    threshold = result.data
                    ThresholdsLoaded(
                        threshold.thresholds.map { mapper.mapThreshold(it, data.currency) }
                    )
                }

            // The qualified this is needed because inside launch a plain this refers to the
            // CoroutineScope.
            this@TelvoLinViewModel applyResult next
        }
    }

    /**
     * Forwards the fragment only when the router also implements FragmentAware; otherwise
     * attaching does nothing.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    /*
     * Переход к вводу данных
     * */
    fun next(range: TermRangeModel) {
        (router as DepositNavigator).navigateToDeposit(
            data = DepositData(
                minSum = min,
                maxSum = max,
                currency = data.currency,
                depositCode = threshold.code,
                issueId = data.issueId,
                date = range.description,
                termId = range.id,
                rate = range.rate,
                title = data.title
            )
        )
    }

    /**
     * Passes the issue id from data to navigateToCalc, so data must be assigned first.
     */
    fun onContinue()  = (router as DepositNavigator).navigateToCalc(data.issueId)

    /*
     * Отправка навигационного действия
     * */
    fun navigateBack() {
        ViewUtils.sendEvent((router as DepositNavigator).events, PopBackStackAction)
    }

    /*
     * Отправка навигационного действия
     * */
    fun openSupport() {
        // Same cast as in navigateBack, so the same requirement applies.
        ViewUtils.sendEvent((router as DepositNavigator).events, OpenDepositFailedAction)
    }

    /*
     * Обработка результата стейта
     * */
    internal infix fun applyResult(reducer: Reducer) {
        // If state.value is null, the reducer is not run. Otherwise each reducer receives the
        // previous ViewEvent and returns the next one, starting from the initial ViewEvent().
        state.value?.let { state.value = reducer.reduce(it) }
    }
}
