package app.pelderix.viewmodel.coroutine

import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentRequestDto

/**
 * Загрузка деталей для полного погашения.
 *
 * @param viewModel  моделью экрана для доступа к состояниям и событиям
 * @param silent  не показывать индикатора загрузки
 */
@Suppress("FunctionName")
internal fun loadFullRepaymentDetails(
    viewModel: PeldeRixViewModel,
    silent: Boolean,
) {
    // A full request sets checkRequirement to true and leaves amount and fullQuit null.
    viewModel.loadRepayment(
        isFull = true,
        request = RepaymentRequestDto(
            contractId = viewModel.state.contractId,
            currency = viewModel.state.currency,
            accountId = viewModel.state.accountId,
            checkRequirement = true,
            amount = null,
            fullQuit = null,
        ),
        silent = silent,
    )
}
