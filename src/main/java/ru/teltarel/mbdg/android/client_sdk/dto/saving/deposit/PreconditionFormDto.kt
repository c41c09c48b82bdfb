/*
 * Gson-mapped form data describing a deposit offer before issue: the issue id, titles, currency, a
 * list of FeatureDto entries, AccountDto references and paired flag/hint fields for replenishment,
 * withdrawal, renewal, preferential closing and capitalization. Most flags are nullable Booleans,
 * so a missing key yields null rather than false.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName

/**
 * withdrawal alone is a non-null Boolean defaulting to false, so an absent key reads as false
 * while the other flags read as null; code is a list of strings, not a single value.
 */
data class PreconditionFormDto(
        @SerializedName("issueId") var issueId: String? = null,
        @SerializedName("code") var code: List<String>? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("currency") var currency: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null,
        @SerializedName("feature") var feature: List<FeatureDto>? = null,
        @SerializedName("replenishment") var replenishment: Boolean? = null,
        @SerializedName("replenishmentHint") var replenishmentHint: String? = null,
        @SerializedName("withdrawal") var withdrawal: Boolean = false,
        @SerializedName("withdrawalHint") var withdrawalHint: String? = null,
        @SerializedName("renewal") var renewal: Boolean? = null,
        @SerializedName("renewalHint") var renewalHint: String? = null,
        @SerializedName("preferentialClosing") var preferentialClosing: Boolean? = null,
        @SerializedName("preferentialClosingHint") var preferentialClosingHint: String? = null,
        @SerializedName("capitalization") var capitalization: Boolean? = null,
        @SerializedName("capitalizationReadOnly") var capitalizationReadOnly: Boolean? = null,
        @SerializedName("capitalizationHint") var capitalizationHint: String? = null,
        @SerializedName("rateHint") var rateHint: String? = null,
        @SerializedName("termHint") var termHint: String? = null,
        @SerializedName("revenueHint") var revenueHint: String? = null,
        @SerializedName("account") var account: List<AccountDto>? = null,
        @SerializedName("conditionLink") var conditionLink: String? = null)
