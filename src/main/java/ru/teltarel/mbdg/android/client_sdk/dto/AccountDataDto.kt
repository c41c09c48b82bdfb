/*
 * Holds an account's code, branch, full name, logo and bank name as Gson reads them from JSON;
 * every field is nullable and defaults to null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class AccountDataDto(
    @SerializedName("accountCode")
    var accountCode: String? = null,
    @SerializedName("branchCode")
    var branchCode: String? = null,
    @SerializedName("fullName")
    var fullName: String? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("bankName")
    var bankName: String? = null
)
