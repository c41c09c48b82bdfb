package app.pelnora.result

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * The answer's result part as the close and withdraw flows read it: the bank's code (such as
 * DPST.01019) and its message; both are null when the answer carried no result.
 */
data class CancelIssueResult(
    val code: String?,
    val message: String?
)

fun ResultDto?.toCancelIssueResult() = CancelIssueResult(this?.code, this?.message)
