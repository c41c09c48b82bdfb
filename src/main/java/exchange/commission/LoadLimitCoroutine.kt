/*
 * Fetches limits through the view model and routes the result: success stores limitData, an error
 * result posts ResultState with its message, and a failure calls showFailure with its code.
 */
package exchange.commission

import app.dto.switchmap.model.LimitResult
import exchange.commission.state.ResultState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeViewModel

suspend fun loadLimit(viewModel: ExchangeViewModel) {
    viewModel.fetchLimit().run {
        when (this) {
            is LimitResult.LimitsSuccess -> viewModel.limit = limitData
            is LimitResult.ErrorResult -> viewModel.postState(ResultState(message))
            is LimitResult.FailureResult -> viewModel.showFailure(code)
        }
    }
}
