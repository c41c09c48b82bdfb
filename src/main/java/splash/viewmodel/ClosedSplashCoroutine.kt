/*
 * Launches the closed-splash report on Dispatchers.IO in the caller's scope; run returns at once
 * without waiting for it.
 */
package splash.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClosedSplashCoroutine(val viewModel: SplashViewModel, val splashId: String) {

    fun run(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            ClosedSplashInnerCoroutine(this@ClosedSplashCoroutine).run()
        }
    }
}
