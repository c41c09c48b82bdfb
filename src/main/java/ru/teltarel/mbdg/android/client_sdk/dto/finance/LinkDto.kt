/*
 * Gson-mapped holder for a single url string, null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName

data class LinkDto(
    @SerializedName(value = "url")
    var url: String? = null
)
