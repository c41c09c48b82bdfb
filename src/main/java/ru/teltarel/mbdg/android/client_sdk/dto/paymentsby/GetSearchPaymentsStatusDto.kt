/*
 * Payment status values Gson reads from the status field; any other string yields null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.paymentsby

import com.google.gson.annotations.SerializedName

enum class GetSearchPaymentsStatusDto {
    @SerializedName("PAID")
    PAID,

    @SerializedName("NOT_PAID")
    NOT_PAID

}
