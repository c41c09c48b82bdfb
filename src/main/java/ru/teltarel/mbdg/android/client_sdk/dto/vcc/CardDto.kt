/*
 * Describes one card as Gson reads it: number, expiry, id, name, payment system, primary account
 * number, status and type as nullable strings, plus a flag for digital cards.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

/**
 * digital is a non-null Boolean, so a response without that key reads as false.
 */
data class CardDto(
    @SerializedName("cardNumber")
    val cardNumber: String?,
    @SerializedName("expirationDate")
    val expirationDate: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("paymentSystem")
    val paymentSystem: String?,
    @SerializedName("primaryAccountNumber")
    val primaryAccountNumber: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("digital")
    val digital: Boolean,
)
