package ru.teltarel.mbdg.android.client_sdk.dto.alias

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.PutAliasDetailsResultDeserializer

/** Answer of GET card/alias: its status and the client's card aliases. */
data class GetAliasesResultErrorDto(
    @SerializedName("result") val result: ResultDto?,
    @SerializedName("data") val data: List<String>?
)

/** Body of PUT card/alias/{alias}. */
data class PutAliasDetailsRequest(@SerializedName("name") val name: String?)

/** Answer of PUT card/alias/{alias}, or the error that came instead. */
@JsonAdapter(PutAliasDetailsResultDeserializer::class)
data class PutAliasDetailsResultErrorDto(
    val result: PutAliasDetailsResult?,
    val error: ErrorResultDto?
)

data class PutAliasDetailsResult(@SerializedName("result") val result: ResultDto?)

/** Answer of DELETE card/alias/{alias}. */
data class DeleteAliasResult(@SerializedName("result") val result: ResultDto?)
