/*
 * Top-level response pairing start data with a result block; both begin null and stay null when
 * absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

 data class PostStartVccListCardsResponseDto(
     @SerializedName("data") var data: StartDataDto? = null,
     @SerializedName("result") var result: ResultDto? = null
 )
