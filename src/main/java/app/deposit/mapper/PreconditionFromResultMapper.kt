/*
 * Converts a precondition-form result envelope into a PreconditionFormError by copying the result
 * metadata. The form is either mapped through PreconditionFormMapper or replaced by an empty form
 * when no data arrived.
 */
package app.deposit.mapper

import app.deposit.model.PreconditionForm
import app.deposit.model.PreconditionFormError
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.PreconditionFromResultDto

class PreconditionFromResultMapper(
    private val mapper: PreconditionFormMapper
) {
    /**
     * isError comes only from data being null, so a response that carries both an error result and
     * data is reported with isError false.
     */
    fun toPreconditionFromResult(dto: PreconditionFromResultDto): PreconditionFormError {
        return PreconditionFormError(
            id = dto.result?.id,
            code = dto.result?.code,
            message = dto.result?.message,
            status = dto.result?.status,
            timestamp = dto.result?.timestamp,
            isError = dto.data == null,
            data = if (dto.data != null) {
                // A required field that is missing inside the form still throws here, because
                // PreconditionFormMapper reads those fields with !!.
                mapper.toPreconditionForm(dto.data!!)
            } else {
                // The fallback uses empty strings and lists for required fields, null for optional
                // flags and hints, and false for withdrawal. Callers should gate on isError
                // instead of inspecting these values.
                PreconditionForm(
                    issueId = "",
                    code = listOf(),
                    title = "",
                    currency = "",
                    subTitle = "",
                    features = listOf(),
                    replenishment = null,
                    replenishmentHint = null,
                    withdrawal = false,
                    withdrawalHint = null,
                    renewal = null,
                    renewalHint = null,
                    preferentialClosing = null,
                    preferentialClosingHint = null,
                    capitalization = null,
                    capitalizationReadOnly = null,
                    capitalizationHint = null,
                    rateHint = null,
                    termHint = null,
                    revenueHint = null,
                    account = listOf(),
                    conditionLink = ""
                )
            }
        )
    }

}
