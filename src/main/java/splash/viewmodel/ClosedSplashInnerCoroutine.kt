/*
 * Marks splashId closed on the repository; casting interactor or repository to its concrete type
 * throws ClassCastException otherwise.
 */
package splash.viewmodel

import app.splash.domain.SplashInteractorImpl
import app.splash.data.SplashRepositoryImpl

class ClosedSplashInnerCoroutine(private val outer: ClosedSplashCoroutine) {

    suspend fun run(): Any? =
        ((outer.viewModel.interactor as SplashInteractorImpl).repository as SplashRepositoryImpl).closed(outer.splashId)

}
