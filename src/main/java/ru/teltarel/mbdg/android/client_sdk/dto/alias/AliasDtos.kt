package ru.teltarel.mbdg.android.client_sdk.dto.alias

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.PutAliasDetailsResultDeserializer

/** Answer of GET card/alias: its status and the client's saved cards (card aliases). */
data class GetAliasesResultErrorDto(
    @SerializedName("result") val result: ResultDto?,
    @SerializedName("data") val data: List<AliasDto>?
)

/** A saved card of another bank: its alias id, masked number, name and how it looks. */
data class AliasDto(
    @SerializedName("aliasId") val aliasId: String,
    @SerializedName("cardNumber") val cardNumber: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("textColor") val textColor: String?,
    @SerializedName("logoUrl") val logoUrl: String?,
    @SerializedName("systemLogoUrl") val systemLogoUrl: String?,
    @SerializedName("order") val order: Int?
)

/** Body of PUT card/alias/{alias}. */
data class PutAliasDetailsRequest(@SerializedName("cardNumber") val cardNumber: String?)

/** Answer of PUT card/alias/{alias}, or the error that came instead. */
@JsonAdapter(PutAliasDetailsResultDeserializer::class)
data class PutAliasDetailsResultErrorDto(
    val result: PutAliasDetailsResult?,
    val error: ErrorResultDto?
)

data class PutAliasDetailsResult(@SerializedName("result") val result: ResultDto?)

/** Answer of DELETE card/alias/{alias}. */
data class DeleteAliasResult(@SerializedName("result") val result: ResultDto?)
