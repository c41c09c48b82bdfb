/*
 * Holds one autopayment as read from JSON. It repeats the creation fields and adds an id, a
 * status, provider name and image, an enabled flag and a creation date. Unlike the create body, it
 * has no limitType field.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field is nullable with a null default, so a missing key leaves that field null instead of
 * failing. createdDate stays an unparsed String, and Gson gives a null status for a value not
 * named in MobileAutoPayStatusDto.
 */
data class MobileAutoPayDto(
    @SerializedName("payId")
    var payId: String? = null,
    @SerializedName("payName")
    var payName: String? = null,
    @SerializedName("payCurrency")
    var payCurrency: MobileAutoPayCurrencyDto? = null,
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("amountPay")
    var amountPay: BigDecimal? = null,
    @SerializedName("rechargeThreshold")
    var rechargeThreshold: BigDecimal? = null,
    @SerializedName("limitAmount")
    var limitAmount: BigDecimal? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("status")
    var status: MobileAutoPayStatusDto? = null,
    @SerializedName("providerName")
    var providerName: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("enabled")
    var enabled: Boolean? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null
)
