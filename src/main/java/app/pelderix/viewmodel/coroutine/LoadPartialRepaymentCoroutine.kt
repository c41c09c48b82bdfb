package app.pelderix.viewmodel.coroutine

import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentRequestDto

/**
 * Загрузка деталей для частичного погашения.
 *
 * @param viewModel  моделью экрана для доступа к состояниям и событиям
 * @param checkRequirement  значение признака fullQuit в запросе
 * @param silent  не показывать индикатора загрузки
 */
@Suppress("FunctionName")
internal fun loadPartialRepaymentDetails(
    viewModel: PeldeRixViewModel,
    checkRequirement: Boolean,
    silent: Boolean,
) {
    // The request's checkRequirement is always false here. The function's checkRequirement
    // argument is sent as fullQuit, and the amount comes from viewModel.partialAmount.
    viewModel.loadRepayment(
        isFull = false,
        request = RepaymentRequestDto(
            contractId = viewModel.state.contractId,
            currency = viewModel.state.currency,
            accountId = viewModel.state.accountId,
            checkRequirement = false,
            amount = viewModel.partialAmount,
            fullQuit = checkRequirement
        ),
        silent = silent,
    )
}
