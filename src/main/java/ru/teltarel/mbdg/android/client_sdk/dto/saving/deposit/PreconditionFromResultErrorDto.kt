/*
 * Pairs a parsed precondition envelope with an ErrorResultDto; either may stay null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

data class PreconditionFromResultErrorDto(var result: PreconditionFromResultDto? = null, var error: ErrorResultDto? = null)
