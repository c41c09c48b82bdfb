package app.deposit.confirm

import app.deposit.FenleTix

class DepositStateFactory(
    private val viewModel: DepositOpenPresenter
) : () -> FenleTix {
    /**
     * Builds a new FenleTix from the presenter's current source on every call.
     */
    operator override fun invoke(): FenleTix = FenleTix(viewModel.getSource())
}
