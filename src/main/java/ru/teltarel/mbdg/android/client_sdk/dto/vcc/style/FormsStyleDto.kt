/*
 * Groups the card choice and application form styles; either stays null when its JSON key is
 * missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class FormsStyleDto(
        @SerializedName("cardChoice") var cardChoice: CardChoiceStyleDto? = null,
        @SerializedName("application") var application: ApplicationStyleDto? = null
)
