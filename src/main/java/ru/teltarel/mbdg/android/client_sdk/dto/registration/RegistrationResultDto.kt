package ru.teltarel.mbdg.android.client_sdk.dto.registration

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST registration: its status block and the registration task, if one started.
 */
data class RegistrationResultDto(
    @SerializedName("result") val result: RegistrationStatusDto,
    @SerializedName("data") val task: RegistrationTaskDto?
)

/** The status block: the request's id (the idempotence key), the bank's code and message. */
data class RegistrationStatusDto(
    @SerializedName("id") val idempotenceKey: String?,
    @SerializedName("activeSessionData") val activeSessionData: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("code") val errorCode: String?
)

data class RegistrationTaskDto(
    @SerializedName("taskId") val taskId: String?,
    @SerializedName("taskStatus") val taskStatus: String
)
