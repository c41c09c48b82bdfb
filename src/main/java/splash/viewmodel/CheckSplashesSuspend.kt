/*
 * Fetches splashes through the view model's interactor, returning the page response paired with
 * its styles.
 */
package splash.viewmodel

import app.page.AllResponse
import app.splash.style.StyleResponse

class CheckSplashesSuspend(private val viewModel: SplashViewModel) {

    suspend operator fun invoke(): Pair<AllResponse, StyleResponse> {
        // Passes null to splashes.
        return viewModel.interactor.splashes(null)
    }
}
