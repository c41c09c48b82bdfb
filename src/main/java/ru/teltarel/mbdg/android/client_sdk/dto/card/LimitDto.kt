/*
 * Describes one card limit: currency, spent, current and maximum amounts, plus limit and operation
 * types. Gson parses it, and it travels between Android components as a Parcelable. Fields go into
 * a Parcel in a fixed order, and CREATOR reads them back in that same order.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class LimitDto (
    @SerializedName(value = "currencyCode")
    val currencyCode: String,
    @SerializedName(value = "expendedAmount")
    val expendedAmount: BigDecimal,
    @SerializedName(value = "limitAmount")
    val limitAmount: BigDecimal,
    @SerializedName(value = "limitType")
    val limitType: CardLimitType,
    @SerializedName(value = "maxLimitAmount")
    val maxLimitAmount: BigDecimal,
    @SerializedName(value = "operationType")
    val operationType: CardLimitOperationType
): Parcelable {
    /**
     * BigDecimal amounts go through Java serialization, while enums are written as their constant
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeSerializable(expendedAmount)
        parcel.writeSerializable(limitAmount)
        parcel.writeString(limitType.name)
        parcel.writeSerializable(maxLimitAmount)
        parcel.writeString(operationType.name)
    }
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LimitDto> {
        /**
         * Reads fields in the exact write order. A null string makes !! throw, and an unknown enum
         * name makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = LimitDto(
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            CardLimitType.valueOf(parcel.readString()!!),
            parcel.readSerializable() as BigDecimal,
            CardLimitOperationType.valueOf(parcel.readString()!!)
        )
        override fun newArray(size: Int) = arrayOfNulls<LimitDto>(size)
    }
}
