/*
 * Contents response: group data plus a ProductResultDto status, each null if the JSON omits it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class ContentsResponseDto(
    /**
     * Описание контента
     */
    @SerializedName("data")
    var data: ContentsGroupsDto? = null,

    /**
     * Результат ответа
     */
    @SerializedName("result")
    var result: ProductResultDto? = null

)
