/*
 * Top-level response with a RequestResultDto under result and a BradeLorDataDto under data; either
 * stays null when missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card.changepin

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.RequestResultDto

data class BradeLorResponseDto ( @SerializedName("result") var result: RequestResultDto? = null,
                                      @SerializedName("data") var data: BradeLorDataDto? = null)
