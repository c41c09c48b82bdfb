/*
 * Holds an account id with its AccountDetailDto list; Gson leaves details null, not empty, when
 * the key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.card.AccountDetailDto

data class AccountDetailsDto(
        @SerializedName("id")
        var id: String?,
        @SerializedName("details")
        var details: List<AccountDetailDto>?
)
