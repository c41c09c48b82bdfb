/*
 * Supplies a fresh DepositOptions on each call, built from the presenter's current source and new
 * default options.
 */
package app.deposit.confirm

import app.deposit.DepositOptions
import app.deposit.options.OptionsDefaults

class DepositUseCaseFactory(
    private val viewModel: DepositOpenPresenter
) : () -> DepositOptions {
    operator override fun invoke(): DepositOptions = DepositOptions(viewModel.getSource(), OptionsDefaults())
}
