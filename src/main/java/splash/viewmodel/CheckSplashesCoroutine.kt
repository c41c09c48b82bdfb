/*
 * Loads splash pages and styles only when the interactor's realm provider is ready and the session
 * is active; otherwise nothing is posted. Loading is posted first, the fetch runs on
 * Dispatchers.IO, and updateState runs back on the caller's dispatcher.
 */
package splash.viewmodel

import app.session.SessionManager
import app.page.AllResponse
import app.splash.domain.SplashInteractorImpl
import app.splash.navigation.SplashRouteState
import app.splash.style.StyleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckSplashesCoroutine(private val viewModel: SplashViewModel) {

    suspend fun run() {
        val interactor: SplashInteractorImpl = viewModel.interactor as SplashInteractorImpl
        if (interactor.realmProvider.isReady()) {
            val sessionManager: SessionManager = interactor.sessionManager
            if (sessionManager.isActive) {
                viewModel.postState(SplashRouteState.Loading)
                // An exception from the fetch propagates out of run, skipping updateState.
                val allResponse: Pair<AllResponse, StyleResponse> = withContext(Dispatchers.IO) {
                    CheckSplashesSuspend(viewModel).invoke()
                }
                viewModel.updateState(allResponse.first, allResponse.second)
            }
        }
    }
}
