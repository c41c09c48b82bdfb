/*
 * Loads the schedule for one account and publishes it as ScheduleState through LiveData. Loading
 * starts at construction: the account is looked up, its schedule is fetched, and the response
 * becomes a ScheduleAction whose reduce produces the next state. Exceptions thrown in the
 * coroutine reach ScheduleErrorHandler, which feeds an error action back through updateState.
 * Navigation goes through the router, which receives the fragment via attach.
 */
package app.schedule.creditrb.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.finance.repository.FinanceRepository
import app.fragment.FragmentAware
import app.schedule.domain.ScheduleBuilder
import app.schedule.domain.ScheduleBuilderImpl
import app.schedule.domain.ScheduleInteractor
import app.schedule.domain.ScheduleInteractorImpl
import app.credit.schedule.presentation.ScheduleAction
import app.credit.schedule.presentation.ScheduleBackNavigation
import app.credit.schedule.presentation.ScheduleErrorAction
import app.credit.schedule.presentation.ScheduleNavigation
import app.credit.schedule.presentation.ScheduleNavigationAdapter
import app.credit.schedule.presentation.ScheduleValuesAction
import app.credit.schedule.presentation.model.ScheduleErrorType
import app.credit.schedule.presentation.state.ScheduleEvent
import app.credit.schedule.presentation.state.ScheduleState
import ru.teltarel.mbdg.android.navigation.runNavigation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CreditRbScheduleViewModel(
    private val accountCode: String,
    private val filter: FinanceRepository,
    private val interactor: ScheduleInteractor,
    private val dataInteractor: ScheduleBuilder,
    private val router: ScheduleNavigation
) : BaseViewModel(), FragmentAware<Fragment> {
    /**
     * Starts non-null with an empty ScheduleState; updateState and the loading step skip their
     * work if it is ever null.
     */
    val state = MutableLiveData<ScheduleState>(ScheduleState())

    init {
        loadSchedule()
    }

    /**
     * Casts the router to ScheduleNavigationAdapter and runs ScheduleBackNavigation on its
     * navigation context; any other router type throws ClassCastException.
     */
    fun navigateBack() {
        (router as ScheduleNavigationAdapter).navContext.runNavigation(ScheduleBackNavigation)
    }

    fun loadSchedule() {
        val exceptionHandler = ScheduleErrorHandler(
            CoroutineExceptionHandler,
            this
        )
        // Marks loading before the coroutine starts, so observers see LoadingEvent even if the
        // lookup fails at once.
        state.value?.let { state.value = it.withEvent(ScheduleEvent.LoadingEvent) }
        scope().launch(exceptionHandler) {

            val account = filter.findAccount(accountCode)

            // An unknown account code ends the load with the default error instead of fetching a
            // schedule.
            if (account == null) {
                updateState(ScheduleErrorAction())
                return@launch
            }

            val response = (interactor as ScheduleInteractorImpl).schedule(account.productId)
            // Only status 200 with code FNNC.00000 builds schedule values; the same status with
            // FNNC.00002 gives the sleeping error, and every other pair gives the default error.
            val action = when {
                response.status == 200 && response.code == "FNNC.00000" -> {
                    val data = (dataInteractor as ScheduleBuilderImpl).buildSchedule(
                        response.data.currentTime,
                        account,
                        response.data.values
                    )
                    ScheduleValuesAction(data)
                }
                response.status == 200 && response.code == "FNNC.00002" -> {
                    ScheduleErrorAction(ScheduleErrorType.SLEEPING_ERROR)
                }
                else -> {
                    ScheduleErrorAction()
                }
            }
            updateState(action)
        }
    }

    // The action derives the new state from the current one; nothing happens while there is no state.
    fun updateState(action: ScheduleAction) {
        state.value?.let { state.value = action.reduce(it) }
    }

    override fun attach(context: Fragment) {
        if (router is FragmentAware<*>) {
            @Suppress("UNCHECKED_CAST")
            (router as FragmentAware<Fragment>).attach(context)
        }
    }
}
