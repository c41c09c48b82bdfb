/*
 * Carries the consent documents style for the application form, under key consentDocuments.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class FieldsApplicationStyleDto(
        @SerializedName("consentDocuments") var consentDocuments: ConsentDocumentsStyleDto? = null
)
