package ru.teltarel.mbdg.android.client_sdk.dto.action

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.OperationDto

/**
 * An action the bank offers and the operations it applies to, in their sort order.
 */
data class ActionDto(
    @SerializedName("id") val id: String?,
    @SerializedName("operations") val operations: List<OperationDto>
)
