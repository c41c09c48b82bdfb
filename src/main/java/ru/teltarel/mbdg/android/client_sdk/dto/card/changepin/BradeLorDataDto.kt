/*
 * Holds the documentId and the authorization OTP details; both stay null when the JSON omits them.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card.changepin

import com.google.gson.annotations.SerializedName

data class BradeLorDataDto (@SerializedName("documentId") var documentId: String? = null,
                                 @SerializedName("authorization") var otpData: BradeLorOtpDto? = null)
