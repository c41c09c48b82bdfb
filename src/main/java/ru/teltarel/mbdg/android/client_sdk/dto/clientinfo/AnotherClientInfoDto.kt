package ru.teltarel.mbdg.android.client_sdk.dto.clientinfo

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * The bank's client found by a phone, card or account number: the name to show, the full name,
 * the branch that keeps the account, and the card or account code the payment goes to.
 */
data class AnotherClientInfoDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("payeeBranch") val payeeBranch: String? = null,
    @SerializedName("payeeCardCode") val payeeCardCode: String? = null
)

/** Envelope for the client lookup. Data is null when the bank found no client. */
data class AnotherClientInfoDataResultDto(
    @SerializedName("result") val result: ResultDto? = null,
    @SerializedName("data") val data: AnotherClientInfoDto? = null
)
