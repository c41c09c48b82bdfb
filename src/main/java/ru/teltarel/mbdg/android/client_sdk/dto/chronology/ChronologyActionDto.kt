package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

/**
 * DTO действия, доступного для операции
 */
data class ChronologyActionDto(
        @SerializedName("id") var id: ChronologyActionType?
)
