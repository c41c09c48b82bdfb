/*
 * Handles a response whose code already passed the check in loadRepaymentDetails. For "RPMI.00000"
 * it stops the animation and then takes exactly one path. A reload retries loading, and a partial
 * repayment emits a details action built from the response amounts. A full repayment emits Full or
 * Partial depending on whether the source account balance covers the amount. "RPMI.00001" and
 * "RPMI.00002" wait 20 seconds and call checkAccount again, and any other code is reported and
 * shows the error screen.
 */
package app.pelderix.viewmodel.coroutine

import app.finance.products.ui.action.ActionEffect
import app.finance.products.ui.action.RepaymentAction
import app.finance.products.ui.action.RepaymentEffect
import app.finance.products.ui.model.RepaymentActionArgs
import app.finance.products.ui.model.RepaymentDetailsArgs
import kotlinx.coroutines.delay
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentResponseDto

suspend fun PeldeRixViewModel.repaymentDetailsSuccess(
    code: String?,
    isFullRepayment: Boolean,
    isReload: Boolean,
    repaymentResponseDto: RepaymentResponseDto
) {
    // stopAnimation runs before the branches, so every outcome of this code stops it, the reload
    // path included.
    if (code == "RPMI.00000") {
        stopAnimation(isFullRepayment)
        if (isReload) {
            // isReload is checked first, so a reload shows no effect even when isFullRepayment is
            // true.
            retryLoad(isFullRepayment)
            return
        } else if (!isFullRepayment) {
            showEffect(
                ActionEffect(
                    RepaymentAction.Details(
                        RepaymentDetailsArgs(
                            userId,
                            accountId,
                            getAccount(),
                            repaymentResponseDto.principal,
                            repaymentResponseDto.interest,
                            repaymentResponseDto.fee,
                            repaymentResponseDto.penalty,
                            repaymentResponseDto.dueDate,
                            repaymentResponseDto.amount,
                            loanDetails.options
                        )
                    )
                )
            )
            return
        } else if (sourceAccount.balance >= repaymentResponseDto.amount) {
            showEffect(
                RepaymentEffect.Full(
                    RepaymentActionArgs(
                        userId,
                        accountId,
                        repaymentResponseDto.amount,
                        repaymentResponseDto.endDate,
                        loanDetails.options
                    )
                )
            )
            return
        } else {
            // Partial carries the same arguments as Full; only the effect type tells them apart.
            showEffect(
                RepaymentEffect.Partial(
                    RepaymentActionArgs(
                        userId,
                        accountId,
                        repaymentResponseDto.amount,
                        repaymentResponseDto.endDate,
                        loanDetails.options
                    )
                )
            )
            return
        }
    } else if (code != "RPMI.00001" && code != "RPMI.00002") {
        // A null code also lands here, because it equals neither of the two pending codes.
        defaultDetailsError(code)
        showErrorScreen()
    } else {
        // Repayment is still being processed: wait and check again
        delay(20000)
        // isFullRepayment and isReload are passed on unchanged to the next check.
        checkAccount(true, isFullRepayment, isReload = isReload)
        return
    }
}
