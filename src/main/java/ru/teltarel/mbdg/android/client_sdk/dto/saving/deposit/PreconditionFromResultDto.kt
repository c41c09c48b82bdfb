/*
 * Envelope wrapping PreconditionFormDto data with the shared ResultDto status block, unlike the
 * deposit envelopes here that use CalcResultDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class PreconditionFromResultDto(@SerializedName("result") var result: ResultDto? = null,
                                     @SerializedName("data") var data: PreconditionFormDto? = null)
