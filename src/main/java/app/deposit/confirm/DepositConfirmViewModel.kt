/*
 * Runs the deposit confirmation screen. execute opens the deposit and updateIssue sends issue
 * data. Each starts a coroutine on scope that shows a loading message, builds a request from
 * confirm through confirmInteractor and sends it through interactor. It then moves state on with
 * reducers or status copies. source and confirm must be set before either call, and exceptions
 * inside these coroutines go to the handler classes that log them and apply ErrorReducer.
 */
package app.deposit.confirm

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.Source
import app.base.BaseViewModel
import app.common.util.pause
import app.deposit.domain.DepositCalculation
import app.deposit.domain.DfoConfirmInteractor
import app.deposit.model2.DfoLink
import app.deposit.model2.DfoModel
import app.deposit.model2.ErrorModel
import app.deposit.state.ConfirmStatus
import app.deposit.state.DepositState
import app.deposit.state.DoneReducer
import app.deposit.state.ErrorReducer
import app.deposit.state.ShowLoadingReducer
import app.deposit.state.StateReducer
import app.fragment.FragmentAware
import deposit.presentation.binding.CloseCommand
import deposit.presentation.binding.DepositScreenContract
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class DepositConfirmViewModel(
    private val router: DepositScreenContract.Router,
    private val interactor: DepositCalculation.Interactor,
    private val confirmInteractor: DfoConfirmInteractor
) : BaseViewModel(), FragmentAware<Fragment> {
    /**
     * Starts with a default DepositState; the ?.let guards below skip an update only if the value
     * is null.
     */
    val state = MutableLiveData(DepositState())
    lateinit var source: Source
    lateinit var confirm: DfoModel

    fun execute() {
        // Registering the handler under CoroutineExceptionHandler.Key makes the coroutine use it,
        // so a throw from either interactor call is logged and turned into ErrorReducer instead of
        // escaping.
        scope.launch(ExecuteExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            updateState(ShowLoadingReducer("Подождите, открываем вклад"))
            val exec = confirmInteractor.getDfoExecute(confirm)
            val response = interactor.executeIssue(confirm.id, exec)
            when (response.isError) {
                true -> state.value?.let { state.value = it.copy(ConfirmStatus.Failed) }
                false -> {
                    // On success the code waits with pause(3000L) and then marks Done. Only after
                    // that does it build the claim from source, response.data and confirm and open
                    // the result screen.
                    pause(3000L)
                    state.value?.let { state.value = it.copy(ConfirmStatus.Done) }
                    interactor.buildClaim(source, response.data, confirm).also {
                        router.openResult(it)
                    }
                }
            }
        }
    }

    fun updateIssue() {
        scope.launch(UpdateExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            updateState(ShowLoadingReducer("Подождите, загружаем данные"))
            val issue = confirmInteractor.getDfoUpdateIssue(confirm)
            val response = interactor.sendIssueData(confirm.id, issue)
            // Unlike execute, failure here goes through ErrorReducer rather than a status copy.
            // The code check below runs in both branches.
            when (response.isError) {
                true -> updateState(ErrorReducer)
                false -> updateState(DoneReducer)
            }

            // The deposit can only be opened from an existing current account
            if (response.code == "DPST.01009") {
                router.showError(
                    ErrorModel("Для открытия вклада необходим текущий счёт. Откройте счёт для продолжения операции", false)
                )
            }
        }
    }

    fun close() {
        router
            .closeEvent
            .send(CloseCommand)
    }

    /**
     * Passes the fragment on only when router also implements FragmentAware; otherwise nothing
     * happens.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun openLink(link: DfoLink) {
        router.openUri(Uri.parse(link.url))
    }

    /**
     * Applies reducer to the current value and publishes the result; the loading steps and both
     * exception handlers change state through here.
     */
    fun updateState(reducer: StateReducer) {
        state.value?.let { state.value = reducer.reduce(it) }
    }
}
