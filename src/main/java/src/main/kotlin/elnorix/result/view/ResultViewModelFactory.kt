package elnorix.result.view

import googlepay.presentation.ResultDigitalCardScreenViewModel

/**
 * Stateless, so one shared object serves every screen instance.
 */
object ResultViewModelFactory : () -> ResultDigitalCardScreenViewModel {
    override fun invoke(): ResultDigitalCardScreenViewModel = ResultDigitalCardScreenViewModel()
}
