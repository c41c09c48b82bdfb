/*
 * Feed response: banner group data plus a ProductResultDto status, each null if the JSON omits it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class FeedResponseDto(
    /**
     * Описание ленты
     */
    @SerializedName("data")
    var data: FeedGroupsDto? = null,

    /**
     * Результат ответа
     */
    @SerializedName("result")
    var result: ProductResultDto? = null

)
