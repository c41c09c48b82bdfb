/*
 * Authorization details returned with a deposit execution. The id, creation time and method are
 * strings, the timeout is a nullable Int, and extra key-value info entries may follow.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

data class DepositExecuteAuthDto (
    @SerializedName("authorizationId") var authorizationId: String?,
    @SerializedName("createTime") var createTime: String?,
    @SerializedName("info") var info: List<DepositExecuteAuthInfoDto>?,
    @SerializedName("method") var method: String?,
    @SerializedName("timeout") var timeout: Int?
)
