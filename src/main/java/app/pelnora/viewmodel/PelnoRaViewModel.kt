/*
 * Holds the state of one withdrawal screen in LiveData and changes it only through reducers.
 * Construction loads the account by its code and seeds the state with it. Withdrawals run as
 * coroutines in two main-thread scopes, each with its own exception handler, and both scopes are
 * cancelled in onCleared. Navigation and results reach the UI through the router, which is cast to
 * PelnoRaScreen.
 */
package app.pelnora.viewmodel

import android.net.Uri

import androidx.fragment.app.Fragment

import androidx.lifecycle.MutableLiveData

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.sendBlocking
import kotlinx.coroutines.launch

import app.config.ScreenSource
import app.fragment.FragmentAware
import app.base.BaseViewModel
import app.pelnora.PelnoRaRouter
import app.pelnora.PelnoRaScreen
import app.pelnora.NavigateBackEvent
import app.pelnora.NavigateToSuccessEvent
import app.pelnora.model.WithdrawIssueExecDataModel
import app.pelnora.model2.PelnoRaSavingModel
import app.pelnora.state.PelnoRaActions
import app.pelnora.state.PelnoRaState
import app.pelnora.state.LoadingAction
import app.pelnora.state.StateAction
import productcatalog.pelnora.domain.PelnoRaInteractorImpl

class PelnoRaViewModel(
    internal val router: PelnoRaRouter,
    internal val accountCode: String,
    private val closeable: Boolean,
    internal val pelnoRaInteractor: PelnoRaInteractorImpl
) : BaseViewModel(), FragmentAware<Fragment> {
    /**
     * Passed to mapWithdrawResult after a partial withdrawal; it stays null unless set from
     * outside.
     */
    internal var fees: PelnoRaSavingModel? = null
    lateinit var source: ScreenSource

    val isCloseable: Boolean get() = closeable

    /**
     * The bounds are kept as text and passed unchanged to isAmountInRange; both start as empty
     * strings.
     */
    var upperBound: String = ""
        set(value) {
            field = value
        }
    var lowerBound: String = ""
        set(value) {
            field = value
        }
    internal var accountId: String = ""

    val stateLiveData = MutableLiveData(PelnoRaState())
    /**
     * The field is written only when the new value differs, so it always ends up equal to the
     * assigned value.
     */
    var amount: CharSequence? = null
        set(value) {
            if (field != value)
                field = value
        }
    /**
     * Each scope has its own Job, so cancelling one does not stop work in the other.
     */
    private val primaryScope = CoroutineScope(Job() + Dispatchers.Main)
    private val secondaryScope = CoroutineScope(Job() + Dispatchers.Main)

    fun isAmountInRange(text: CharSequence) =
        pelnoRaInteractor.isAmountInRange(text, lowerBound, upperBound)

    override fun onCleared() {
        super.onCleared()

        primaryScope.coroutineContext.cancel()
        secondaryScope.coroutineContext.cancel()
    }

    /**
     * This block runs after stateLiveData is initialised above, so reduceState has a state to
     * reduce.
     */
    init {
        val saving = pelnoRaInteractor.findPelnoRaAccount(accountCode)
        reduceState(object : StateAction {
            override fun reduce(prev: PelnoRaState) =
                prev.reduce(PelnoRaActions.SetSaving(saving))
        })
    }

    /**
     * If the LiveData holds null, the action is dropped. setValue must be called on the main
     * thread, which the Main-dispatched scopes satisfy.
     */
    fun reduceState(action: StateAction) {
        stateLiveData.value?.let {
            stateLiveData.value = action.reduce(it)
        }
    }

    /**
     * The cast throws ClassCastException unless the router is a PelnoRaScreen, and
     * sendBlocking blocks the caller until the channel accepts the event.
     */
    fun navigateBack() {
        (router as PelnoRaScreen).commands.sendBlocking(NavigateBackEvent)
    }

    fun navigateToSuccess() {
        (router as PelnoRaScreen).commands.sendBlocking(NavigateToSuccessEvent)
    }

    /**
     * Forwards the fragment only when the router is FragmentAware, casting it as if its type
     * argument were Fragment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(context: Fragment) {
        if (router is FragmentAware<*>)
            (router as FragmentAware<Fragment>).attach(context)
    }

    /**
     * Runs in secondaryScope, the same scope that executePartial uses.
     */
    fun executeAll() {
        // A failure moves the screen to ErrorState (partial).
        secondaryScope.launch(CreatePartialExceptionHandler(CoroutineExceptionHandler, this)) {
            createPartialCoroutine(this@PelnoRaViewModel)
        }
    }

    /**
     * Runs the same coroutine as executeAll, but in primaryScope and with the fallback handler, so
     * a failure leads to the repeatable info box.
     */
    fun executeRetry() {
        primaryScope.launch(CreatePartialFallbackHandler(CoroutineExceptionHandler, this)) {
            createPartialCoroutine(this@PelnoRaViewModel)
        }
    }

    /**
     * Runs in primaryScope; failures go to the full-flow handler.
     */
    fun executeFull() {
        primaryScope.launch(CreateFullExceptionHandler(CoroutineExceptionHandler, this)) {
            createFullCoroutine(this@PelnoRaViewModel)
        }
    }

    fun executePartial(amount: CharSequence) {
        // A failure moves the screen to FallbackErrorState: the info box with a repeat.
        secondaryScope.launch(CreatePartialFallbackHandler(CoroutineExceptionHandler, this)) {
            reduceState(LoadingAction)
            // BigDecimal throws NumberFormatException for text such as "12,5" or "", and the
            // scope's handler then receives it.
            val data = WithdrawIssueExecDataModel(BigDecimal(amount.toString()))
            with(pelnoRaInteractor) {
                val result = withdrawExecute(accountId, data)
                // Only the four codes below are shown as errors; any other code is mapped as a
                // result.
                when (result.result.code) {
                    // Codes for which the partial withdrawal is reported as failed
                    "DPST.01019",
                    "DPST.01020",
                    "DPST.01021",
                    "DPST.01022" -> result.run {
                        val error = errorResult("Не удалось частично изъять средства со вклада",
                            this.result.message)
                        (router as PelnoRaScreen).showResult(error)
                    }
                    else -> {
                        // fees may still be null at this point.
                        val singed = mapWithdrawResult(source, result.data, fees)
                        (router as PelnoRaScreen).showResult(singed)
                    }
                }
            }
        }
    }

    /**
     * Uri.parse does not check the string, so a malformed url still reaches open.
     */
    fun openUrl(url: String) {
        val uri: Uri = Uri.parse(url)
        (router as PelnoRaScreen).open(uri = uri)
    }

}
