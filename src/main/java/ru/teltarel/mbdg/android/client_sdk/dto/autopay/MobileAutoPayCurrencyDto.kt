/*
 * Lists the currencies an autopayment may use; only RUB exists.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName

enum class MobileAutoPayCurrencyDto {
    @SerializedName("RUB") RUB
}
