/*
 * Confirmation response that holds only the shared ResultDto, which defaults to null when the key
 * is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ElriFenConfirmationResultDto(
    @SerializedName("result") var result: ResultDto? = null
)
