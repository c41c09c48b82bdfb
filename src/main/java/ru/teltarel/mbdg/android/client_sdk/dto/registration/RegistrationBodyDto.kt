package ru.teltarel.mbdg.android.client_sdk.dto.registration

import com.google.gson.annotations.SerializedName

/**
 * Body of POST registration: the card or account the client registers with.
 */
data class RegistrationBodyDto(
    @SerializedName("regInstrumentId") val regInstrumentId: String,
    @SerializedName("regInstrumentType") val regInstrumentType: RegistrationType
)

/** What regInstrumentId is. */
enum class RegistrationType {
    CARD,
    ACCOUNT
}
