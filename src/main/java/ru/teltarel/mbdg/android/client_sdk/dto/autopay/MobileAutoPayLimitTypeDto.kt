/*
 * Lists the periods for limitAmount; only MONTHLY exists.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName

enum class MobileAutoPayLimitTypeDto {
    @SerializedName("MONTHLY") MONTHLY
}
