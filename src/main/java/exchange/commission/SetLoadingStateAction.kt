/*
 * No-argument callback that posts LoadingState to the view model each time it is invoked.
 */
package exchange.commission

import exchange.commission.state.LoadingState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeViewModel

class SetLoadingStateAction(private val viewModel: ExchangeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.postState(LoadingState)
    }
}
