/*
 * Callable that returns the view model to RepaymentState.Idle by calling setState when invoked.
 */
package app.pelderix.viewmodel.coroutine

import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.RepaymentState

class ResetStateLambda(private val viewModel: PeldeRixViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setState(RepaymentState.Idle)
    }
}
