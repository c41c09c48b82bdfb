/*
 * Status response pairing ElriFenStatusDataDto with the shared ResultDto; both stay null when
 * their keys are absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ElriFenStatusResultDto(
    @SerializedName("data") var data: ElriFenStatusDataDto? = null,
    @SerializedName("result") var result: ResultDto? = null
)
