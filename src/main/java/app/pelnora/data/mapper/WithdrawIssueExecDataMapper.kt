/*
 * Converts the withdraw-execute model into the SDK DTO sent by withdrawExecute, copying only its
 * sum.
 */
package app.pelnora.data.mapper

import app.pelnora.model.WithdrawIssueExecDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.WithdrawIssueExecDataDto

class WithdrawIssueExecDataMapper {
    fun map(model: WithdrawIssueExecDataModel): WithdrawIssueExecDataDto {
        return WithdrawIssueExecDataDto(model.sum)
    }
}
