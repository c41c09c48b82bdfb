/*
 * Describes one savings account offer as Gson reads it from JSON, with each property bound by
 * @SerializedName to its key so a Kotlin rename keeps the wire name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Every field is nullable, so a missing JSON key leaves that property null instead of failing the
 * parse.
 */
data class SavingAccountProposal(
    @SerializedName("branchCode")
    var branchCode: String?,
    @SerializedName("branchName")
    var branchName: String?,
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("accountType")
    var accountType: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("advantages")
    var advantages: List<String>?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("maxRate")
    var maxRate: BigDecimal?,
    @SerializedName("rateMatrix")
    var rateMatrix: List<RateMatrix>?
)
