/*
 * Drives the confirmation screen. startSession launches a coroutine that loads status through the
 * interactor and publishes Loading and then Success, Idle or Error into state. Navigation goes
 * through the router cast to SbpNavigator. attach forwards the fragment only when the router is
 * FragmentAware. Thrown failures and reported failures both end in Error plus openFailed(false),
 * either through SessionExceptionHandler or through showError.
 */
package app.elrifen.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.config.ModuleMarker
import app.fragment.FragmentAware
import app.base.BaseViewModel
import app.elrifen.confirmation.domain.ElriFenConfirmationInteractor
import app.elrifen.confirmation2.ElriFenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import velrotra.navigation.Navigable
import velrotra.navigation.SbpNavigator
import timber.log.Timber

class ElriFenConfirmationViewModel(
    source: ModuleMarker,
    val router: Navigable,
    private val interactor: ElriFenConfirmationInteractor
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Seeded with Idle, so the first observer receives a state before any session starts.
     */
    val state = MutableLiveData<ElriFenState>(ElriFenState.Idle)

    override fun attach(context: Fragment) {
        val navigable = router
        if (navigable is FragmentAware<*>) {
            // The star-projected type cannot accept a Fragment, hence the unchecked cast after the
            // is-check.
            @Suppress("UNCHECKED_CAST")
            (navigable as FragmentAware<Fragment>).attach(context)
        }
    }

    /**
     * The as-cast throws ClassCastException if the router is not an SbpNavigator; goBack and
     * showError share this.
     */
    fun navigateToSession(sessionId: String, phoneNumber: String?) {
        (router as SbpNavigator).openOtp(sessionId, phoneNumber)
    }

    fun goBack() {
        (router as SbpNavigator).goBack()
    }

    fun startSession() {
        // Registered under CoroutineExceptionHandler.Key, so the coroutine context can find it as
        // its exception handler.
        val exceptionHandler = SessionExceptionHandler(CoroutineExceptionHandler.Key, this)
        scope.launch(exceptionHandler) {
            state.value = ElriFenState.Loading
            val result = interactor.loadStatus()
            val data = result.data
            // Success needs a clear isError flag and non-null data; data.awid becomes the session
            // id.
            if (!result.isError && data != null) {
                state.value = ElriFenState.Success(data.awid, data.phoneMask)
            } else if (!result.isError && result.data != null) {
                state.value = ElriFenState.Idle
            } else {
                // Reached when the result reports an error or carries no data.
                Timber.e("ElriFenConfirmationViewModel favorite bank start session error")
                showError()
            }
        }
    }

    private fun showError() {
        state.value = ElriFenState.Error
        (router as SbpNavigator).openFailed(false)
    }
}
