/*
 * Has the same id and details shape as AccountDetailsDto, and Gson maps it from the same two keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.card.AccountDetailDto

data class DataDto(
    @SerializedName("id")
    var id: String?,

    @SerializedName("details")
    var details: List<AccountDetailDto>?
)
