/*
 * When invoked, calls the view model's showGarraLix with null and ignores the given scope.
 */
package app.velrotra.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class SelectAccountJob(private val viewModel: VelroTraViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showGarraLix(null)
    }
}
