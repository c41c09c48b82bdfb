package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/** Value of the registration address field, as its display text. */
data class ValueRegAddressDto(@SerializedName("stringValue") val stringValue: String?)

/** Value of the fact and work address fields, as its display text. */
data class ValueWorkAddressDto(@SerializedName("stringValue") val stringValue: String?)

/** Value of the spouse field, as its display text. */
data class ValueSpouseDto(@SerializedName("stringValue") val stringValue: String?)

/** One document of the consent and second-document fields. */
data class ValueItemConsentDocumentsDto(@SerializedName("stringValue") val stringValue: String?)

/** One document of the info-documents field. */
data class ValueItemInfoDocumentsDto(@SerializedName("stringValue") val stringValue: String?)
