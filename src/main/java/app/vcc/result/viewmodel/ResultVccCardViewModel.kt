/*
 * Holds the result screen's state in LiveData and turns the screen's actions into navigation
 * through the router. The screen observes getState(). onError switches the state to an error,
 * submitPayment reads the loaded card data to open Google Pay, and onPayClicked navigates to the
 * main graph. Coroutine work runs in an IO scope, which is cancelled when the view model is
 * cleared.
 */
package app.vcc.result.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.navigation.navigate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import app.base.BaseViewModel
import app.fragment.FragmentAware
import googlepay.domain.GooglePayDataSourceContract as GooglePayApi
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.model.CardModel
import app.vcc.residence.state.GooglePayNavigator
import app.vcc.residence.state.LoadState
import app.vcc.residence.state.NavigateToMainGraph
import app.vcc.residence.state.NavigationTarget
import app.vcc.residence.state.ResultVccCardViewState

class ResultVccCardViewModel(
    cardModel: CardModel,
    googlePayInteractor: GooglePayApi,
    val router: NavigationTarget,
    eventId: String

) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData<ResultVccCardViewState>(ResultVccCardViewState())
    override val scope = CoroutineScope(Job() + Dispatchers.IO)

    fun getState(): MutableLiveData<ResultVccCardViewState> = state

    // Switches an existing screen state to the error state.
    override fun onError(throwable: Throwable) {
        launch {
            state.value.let {
                if (it != null) {
                    // Replaces the whole state object instead of copying the old one.
                    state.setValue(ResultVccCardViewState(LoadState.Error))
                }
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        scope.coroutineContext.cancel()
    }

    /**
     * A router that is not FragmentAware receives no fragment, and the call does nothing.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    fun onPayClicked(){
        // Throws ClassCastException if the router is any other NavigationTarget.
        val navigator = router as GooglePayNavigator
        navigate(navigator.navContext, NavigateToMainGraph(navigator))
    }

    fun submitPayment() {
        // Acts only when the state is ContentState with non-null data; other load states do
        // nothing.
        state.value?.loadState.let {
            it as? LoadState.ContentState
        }?.data?.let {
            (router as GooglePayNavigator).showGooglePay(it.cardId.orEmpty(), it.cardPaymentSystem)
        }
    }

}
