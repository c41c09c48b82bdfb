/*
 * Lists the payment states used by both payment DTOs, matched to JSON strings through
 * SerializedName.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

enum class ClientAccountPayState {
    @SerializedName("CREATED")
    CREATED,
    @SerializedName("CONFIRMED")
    CONFIRMED,
    @SerializedName("APPROVED")
    APPROVED,
    @SerializedName("FAILED")
    FAILED
}
