/*
 * Turns the status code of a repayment-amount response into the next screen state. A success code
 * opens details, a full or partial repayment action, or continues the repayment. A code that needs
 * confirmation opens a confirmation dialog. Two pending codes get one delayed retry, then end in a
 * timeout failure or a processing confirmation, and any other code becomes an error. All results
 * are written back through the view model's setters, and the attempt argument limits the retries
 * to one.
 */
package app.pelderix.viewmodel.coroutine

import app.pelderix.viewmodel.args.RepaymentActionArgs
import app.pelderix.viewmodel.args.RepaymentConfirmationType
import app.pelderix.viewmodel.args.RepaymentDetailsArgs
import app.pelderix.viewmodel.args.RepaymentErrorType
import app.pelderix.viewmodel.state.RepaymentAction
import app.pelderix.viewmodel.state.RepaymentEffect
import app.pelderix.viewmodel.state.RepaymentEffectTarget
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.RepaymentState
import app.ui.util.ViewUtils
import kotlinx.coroutines.delay
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentResponseDto

/**
 * Обработка результатов запроса суммы досрочного погашения.
 *
 * @param viewModel  моделью экрана для доступа к состояниям и событиям
 * @param data  код статуса ответа на запрос суммы погашения
 * @param isFull  признак, что запрашивалась полная сумма
 * @param response  ответ с суммой
 * @param attempt  номер попытки запроса сумма
 */
@Suppress("FunctionName")
internal suspend fun infoRequestSuccess(
    viewModel: PeldeRixViewModel,
    data: String?,
    isFull: Boolean,
    isInfo: Boolean,
    showError: Boolean,
    response: RepaymentResponseDto,
    attempt: Int,
) {
    // A null code matches none of the string constants, so it falls into the final else branch as
    // an error.
    when (data) {
        "RPMI.00000" -> {
            // The loading animation is stopped only on the success code; the other branches leave
            // it running.
            viewModel.stopAnimation(isFull)
            when {
                // Branch order matters: with isInfo and showError both set, repayment proceeds
                // whether isFull is true or false, before the partial-details branch is tried.
                isInfo && showError ->
                    viewModel.proceedRepayment(isFull)
                isInfo && !isFull -> {
                    // For a partial info request the response amounts go to the details screen,
                    // with totalAmount passed as overduePeriodsAmount.
                    viewModel.setEffect(
                        RepaymentEffect(
                            RepaymentEffectTarget.Details(
                                RepaymentDetailsArgs(
                                    accountNumber = viewModel.accountNumber,
                                    productId = viewModel.productId,
                                    repaymentDate = viewModel.repaymentDate(),
                                    amount = response.amount,
                                    defaultAmount = response.defaultAmount,
                                    rate = response.rate,
                                    loanDate = response.loanDate,
                                    startDate = response.startDate,
                                    overduePeriodsAmount = response.totalAmount,
                                    product = viewModel.state.product,
                                )
                            )
                        )
                    )
                }
                isInfo ->
                    when {
                        // If the balance covers the total, full repayment is offered, otherwise
                        // partial: a balance of 5000 against a total of 4800 gives full, and 4000
                        // gives partial. Both actions carry the same arguments.
                        viewModel.balance.amount >= response.totalAmount -> {
                            viewModel.setAction(
                                RepaymentAction.ShowFullRepayment(
                                    RepaymentActionArgs(
                                        accountNumber = viewModel.accountNumber,
                                        productId = viewModel.productId,
                                        amount = response.totalAmount,
                                        interestAmount = response.interestAmount,
                                        product = viewModel.state.product,
                                    )
                                )
                            )
                        }
                        else ->
                            viewModel.setAction(
                                RepaymentAction.ShowPartialRepayment(
                                    RepaymentActionArgs(
                                        accountNumber = viewModel.accountNumber,
                                        productId = viewModel.productId,
                                        amount = response.totalAmount,
                                        interestAmount = response.interestAmount,
                                        product = viewModel.state.product,
                                    )
                                )
                            )
                    }
                else -> {
                    // A success code for a request that is not informational is handled like an
                    // unknown code.
                    viewModel.setError(data)
                    ViewUtils.showError(null, 1, viewModel)
                }
            }
        }
        "RPMI.00003" -> {
            when {
                // Full confirmation needs no amount; partial confirmation also shows the
                // response's totalAmount.
                isFull ->
                    viewModel.showConfirmation(RepaymentConfirmationType.FULL_CONFIRMATION)
                else -> {
                    viewModel.showConfirmation(
                        RepaymentConfirmationType.PARTIAL_CONFIRMATION,
                        response.totalAmount
                    )
                }
            }
        }
        "RPMI.00001", "RPMI.00002" -> {
            // The first pending answer (attempt 0) is retried once with attempt 1, so a second
            // pending answer reaches the else branch and is never retried again.
            when(attempt) {
                0 -> {
                    // Suspends for 20 seconds (20 * 1000 ms) without blocking the thread; if the
                    // coroutine is cancelled here, the retry never starts.
                    delay(20 * 1000)

                    viewModel.confirmRepayment(
                        showNeedConfirmation = isInfo,
                        isFull = isFull,
                        attempt = 1,
                        showError = showError
                    )
                }
                else -> {
                    when {
                        // After the retry, info requests fail with TOO_LONG, while confirmation
                        // requests report that the repayment is still processing.
                        isInfo ->
                            viewModel.setState(RepaymentState.Failed(RepaymentErrorType.TOO_LONG))
                        else ->
                            viewModel.showConfirmation(RepaymentConfirmationType.PROCESSING_CONFIRMATION)
                    }
                }
            }
        }
        else -> {
            viewModel.setError(data)
            ViewUtils.showError(null, 1, viewModel)
        }
    }
}
