/*
 * Describes one conversion rate between two currency codes, with per-side fractions, scales and
 * rounding rules, plus a priority, a direction flag and an attached rule.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * The Int and Boolean fields are non-null types, but this class has no no-argument constructor, so
 * Gson builds it without Kotlin's checks. A missing key then leaves the field 0 or false instead
 * of failing.
 */
data class RateWithRuleDto(
    @SerializedName("UID")
    val UID: String?,

    @SerializedName("currencyCodeFrom")
    val currencyCodeFrom: String?,

    @SerializedName("currencyCodeTo")
    val currencyCodeTo: String?,

    @SerializedName("currencyFractionFrom")
    val currencyFractionFrom: Int,

    @SerializedName("currencyFractionTo")
    val currencyFractionTo: Int,

    @SerializedName("currencyScaleFrom")
    val currencyScaleFrom: Int,

    @SerializedName("currencyScaleTo")
    val currencyScaleTo: Int,

    @SerializedName("date")
    val date: String?,

    @SerializedName("direct")
    val direct: Boolean,

    @SerializedName("priority")
    val priority: Int,

    @SerializedName("roundingRuleFrom")
    val roundingRuleFrom: RoundingRule?,

    @SerializedName("roundingRuleTo")
    val roundingRuleTo: RoundingRule?,

    @SerializedName("rule")
    val rule: RuleDto?,

    @SerializedName("value")
    val value: BigDecimal?
)
