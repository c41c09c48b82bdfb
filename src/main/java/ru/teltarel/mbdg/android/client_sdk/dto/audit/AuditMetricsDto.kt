/*
 * Holds one metric entry of an audit event, which Gson maps to JSON through the SerializedName
 * keys; every field may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class AuditMetricsDto(
    @SerializedName("category")
    val category: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: BigDecimal?,
    @SerializedName("ref")
    val ref: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("inline")
    val inline: String? = null,
)
