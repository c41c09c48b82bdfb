/*
 * Envelope pairing a CalcResultDto status block with CalculationDto data; either stays null when
 * its key is missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName

data class CalculationResultDto(@SerializedName("result") var result: CalcResultDto? = null,
                                @SerializedName("data") var data: CalculationDto? = null)
