package app.deposit.replenish

import app.claim.model.ClaimModel
import app.config.StringResources
import app.deposit.data.DepositResponse
import app.deposit.data.ReplenishRequest
import app.ui.util.formatAmount
import replenish.deposit.presenter.ReplenishDepositModel
import java.math.BigDecimal
import app.claim.model.TransferStatus as ClaimStatus

/** Turns a top-up's answers into what its next screens take: the SMS form's model, its request, the result. */
class DepositModelMapper {

    /** The transfer [result] the bank created, to be confirmed by SMS. */
    fun mapToConfirmation(commission: BigDecimal?, result: DepositResponse, paymentId: String, source: StringResources) =
        ReplenishDepositModel(result.documentId ?: paymentId, result.amount, result.currency, commission, null, null, source.replenishDepositTitle)

    /** The execution of [model]'s transfer with the [code] sent under [otpId] (none: a new code is asked for). */
    fun mapToRequest(model: ReplenishDepositModel?, otpId: String?, code: String?) =
        ReplenishRequest(checkNotNull(model) { "No transfer to confirm" }.documentId, otpId, code)

    /** The result screen's model: the top-up of [amount] in [currency] that was sent. */
    fun mapToTransferResult(source: StringResources, amount: BigDecimal?, currency: String?) =
        ClaimModel(ClaimStatus.SUCCESS, source.replenishDepositTitle, null, null, formatAmount(amount, currency), null, false)
}
