/*
 * One key, name, value and hint entry, all strings; PreconditionFormDto holds a list of these
 * under "feature".
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName

data class FeatureDto(
        @SerializedName("key") var key: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("value") var value: String? = null,
        @SerializedName("hint") var hint: String? = null)
