/*
 * One audit event sent to the server, bundling a channel, version, request id, optional device
 * data and its metric entries.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.annotations.SerializedName

data class EventDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("channel")
    val channel: AuditChannel,
    @SerializedName("version")
    val version: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("device")
    val device: DeviceDto?,
    @SerializedName("metrics")
    val metrics: List<AuditMetricsDto>,
)
