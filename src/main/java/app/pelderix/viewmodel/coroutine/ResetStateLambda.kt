package app.pelderix.viewmodel.coroutine

import app.finance.products.ui.pelderix.state.RepaymentState

/**
 * A () -> Unit callback that puts the view model back to Idle.
 */
class ResetStateLambda(private val viewModel: PeldeRixViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setState(RepaymentState.Idle)
    }
}
