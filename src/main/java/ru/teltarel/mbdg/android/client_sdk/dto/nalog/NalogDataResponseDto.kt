/*
 * Flat record of one tax payment's details that Gson fills from the "data" object of
 * NalogDataResultDto. Every field is a nullable String with a null default, so any key missing
 * from the JSON stays null. Amounts and dates such as sum and docDate arrive as text and are not
 * parsed here. The upper-case names OKATO and CBC match their JSON keys exactly, and renaming any
 * property leaves the wire format unchanged as long as its @SerializedName stays.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.nalog

import com.google.gson.annotations.SerializedName

data class NalogDataResponseDto(

    @SerializedName("nalogId")
    var nalogId: String? = null,

    @SerializedName("purpose")
    var purpose: String? = null,

    @SerializedName("taxPaytKind")
    var taxPaytKind: String? = null,

    @SerializedName("docNo")
    var docNo: String? = null,

    @SerializedName("docDate")
    var docDate: String? = null,

    @SerializedName("taxPeriod")
    var taxPeriod: String? = null,

    @SerializedName("paytReason")
    var paytReason: String? = null,

    @SerializedName("OKATO")
    var OKATO: String? = null,

    @SerializedName("CBC")
    var CBC: String? = null,

    @SerializedName("drawerStatus")
    var drawerStatus: String? = null,

    @SerializedName("sum")
    var sum: String? = null,

    @SerializedName("payerInn")
    var payerInn: String? = null,

    @SerializedName("payeeInn")
    var payeeInn: String? = null,

    @SerializedName("payeeKPP")
    var payeeKPP: String? = null,

    @SerializedName("payeePersonalAcc")
    var payeePersonalAcc: String? = null,

    @SerializedName("payeeName")
    var payeeName: String? = null,

    @SerializedName("payeeBankBic")
    var payeeBankBic: String? = null
)
