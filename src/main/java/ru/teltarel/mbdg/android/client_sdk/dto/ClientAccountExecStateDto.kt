/*
 * Execution states that Gson accepts from JSON in either lowercase or uppercase and writes back in
 * lowercase.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

enum class ClientAccountExecStateDto {
    /**
     * For example, both "pending" and "PENDING" map to PENDING, while a mixed spelling such as
     * "Pending" matches neither form.
     */
    @SerializedName(value = "pending", alternate = ["PENDING"])
    PENDING,

    @SerializedName(value = "created", alternate = ["CREATED"])
    CREATED,

    @SerializedName(value = "processing", alternate = ["PROCESSING"])
    PROCESSING,

    @SerializedName(value = "executed", alternate = ["EXECUTED"])
    EXECUTED,

    @SerializedName(value = "failed", alternate = ["FAILED"])
    FAILED,

    @SerializedName(value = "completed", alternate = ["COMPLETED"])
    COMPLETED,
}
