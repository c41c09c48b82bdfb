/*
 * Holds the fields needed to create an autopayment. Gson writes each one under the JSON key named
 * in its annotation, and all of them are required and non-null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The amounts are BigDecimal so decimal values keep their exact scale, and currency and limit type
 * can only be the listed enum constants.
 */
data class MobileAutoPayCreateBodyDto(
    @SerializedName("payName")
    val payName: String,
    @SerializedName("payCurrency")
    val payCurrency: MobileAutoPayCurrencyDto,
    @SerializedName("cardId")
    val cardId: String,
    @SerializedName("amountPay")
    val amountPay: BigDecimal,
    @SerializedName("rechargeThreshold")
    val rechargeThreshold: BigDecimal,
    @SerializedName("limitAmount")
    val limitAmount: BigDecimal,
    @SerializedName("limitType")
    val limitType: MobileAutoPayLimitTypeDto,
    @SerializedName("providerId")
    val providerId: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String
)
