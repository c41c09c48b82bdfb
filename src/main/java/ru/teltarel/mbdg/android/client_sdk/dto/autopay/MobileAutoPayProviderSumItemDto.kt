/*
 * Pairs a fixed threshold sum with a sort value, both BigDecimal and nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.autopay

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MobileAutoPayProviderSumItemDto(
    @SerializedName("sum")
    var sum: BigDecimal? = null,
    @SerializedName("sort")
    var sort: BigDecimal? = null
)
