/*
 * A stateless factory that builds a new aliased screen view model, with no arguments, on each
 * call.
 */
package elnorix.result.view

import app.config.googlepay.support.ResultDigitalCardViewModel as ResultDigitalCardScreenViewModel

object ResultViewModelFactory : () -> ResultDigitalCardScreenViewModel {
    override fun invoke(): ResultDigitalCardScreenViewModel = ResultDigitalCardScreenViewModel()
}
