/*
 * Gson fills a step's id and its fields object; either stays null when the JSON omits that key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class StepLoanOfferDto(@SerializedName("id") val id: String?,
                            @SerializedName("fields") val fields: FieldsStepLoanOfferDto?)
