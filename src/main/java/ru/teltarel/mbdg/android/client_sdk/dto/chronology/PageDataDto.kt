/*
 * Wraps a response as a ResultDto status block beside a PageDto payload, both null when their JSON
 * key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class PageDataDto(
        @SerializedName("result")
        var result: ResultDto? = null,

        @SerializedName("data")
        var data: PageDto? = null
)
