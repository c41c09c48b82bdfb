/*
 * Holds one entry of a chronology page as Gson reads it from JSON, with each property bound to the
 * key named in its SerializedName annotation. Entries arrive in PageDto.chronology and carry a
 * nested DirectionDto and BonusDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can call. A key missing from the JSON then leaves its property at null, 0 or false instead of
 * failing. The two sums are BigDecimal, so decimal amounts are read without binary floating-point
 * rounding. A direction string that matches no DirectionDto constant comes back as null.
 */
data class ChronologyDto(

        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("uid")
        var uid: String? = null,

        @SerializedName("order")
        var order: Int = 0,

        @SerializedName("clientCardId")
        var clientCardId: String? = null,

        @SerializedName("contragentCardId")
        var contragentCardId: String? = null,

        @SerializedName("clientAccountCode")
        var clientAccountCode: String? = null,

        @SerializedName("contragentAccountCode")
        var contragentAccountCode: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("date")
        var date: String? = null,

        @SerializedName("sum")
        var sum: BigDecimal? = null,

        @SerializedName("currency")
        var currency: String? = null,

        @SerializedName("sumAccountCurrency")
        var sumAccountCurrency: BigDecimal? = null,

        @SerializedName("postfixCurrency")
        var postfixCurrency: String? = null,

        @SerializedName("hold")
        var hold: Boolean = false,

        @SerializedName("direction")
        var direction: DirectionDto? = null,

        @SerializedName("icon")
        var icon: String? = null,

        @SerializedName("imageUrl")
        var imageUrl: String? = null,

        @SerializedName("category")
        var category: String? = null,

        @SerializedName("optionalInfo")
        var optionalInfo: String? = null,

        @SerializedName("bonus")
        var bonus: BonusDto? = null
)
