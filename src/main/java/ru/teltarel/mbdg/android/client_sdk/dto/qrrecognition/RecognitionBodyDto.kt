/*
 * Holds the scanned QR text sent as the recognition request body.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

data class RecognitionBodyDto(@SerializedName("qrString") val qrString: String)
