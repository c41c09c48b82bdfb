/*
 * Holds a withdraw-issue response; only sum is nullable, and state uses the SDK type PelnoRaState.
 */
package app.pelnora.model2

import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.PelnoRaState
import java.math.BigDecimal

data class WithdrawIssueResponseModel(
    val issueId: String,
    val sum: BigDecimal?,
    val repaymentAccountCode: String,
    val state: PelnoRaState
)
