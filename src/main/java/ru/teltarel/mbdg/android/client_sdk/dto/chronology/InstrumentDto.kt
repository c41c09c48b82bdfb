/*
 * Pairs a source and a target instrument, each given as an id string plus an InstrumentType. Every
 * field is nullable, so Gson leaves missing keys null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName

data class InstrumentDto(

        @SerializedName("sourceInstrumentId")
        var sourceInstrumentId: String? = null,

        @SerializedName("sourceInstrumentType")
        var sourceInstrumentType: InstrumentType? = null,

        @SerializedName("targetInstrumentId")
        var targetInstrumentId: String? = null,

        @SerializedName("targetInstrumentType")
        var targetInstrumentType: InstrumentType? = null
)
