package app.finance.credit

import base.bank.client.app.stories.main.debit.direct.common.ui.repaidCredits
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.StateUpdate
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.CreditsState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.source

/** What the deletion's screen shows first: the account the debit takes from, the loans it repays and the document. */
class InitialLoadCoroutine(private val viewModel: DirectDebitCancelPresenter) {

    suspend fun invoke() {
        viewModel.loadSaving()
        val credit = viewModel.repository.findCredit(viewModel.productId) ?: throw IllegalStateException("Credit not found")
        val credits = repaidCredits(viewModel.repository, credit).first
        viewModel.applyUpdate(object : StateUpdate {
            override fun reduce(state: DirectDebitState) = state.copy(credits = CreditsState.Loaded(credits), state = source.Loaded)
        })
        viewModel.showCancelDocument()
    }
}
