package app.velrotra.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class SelectAccountJob(private val viewModel: VelroTraViewModel) {

    /**
     * Always passes null; the CoroutineScope receiver is not used.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.selectAccount(null)
    }
}
