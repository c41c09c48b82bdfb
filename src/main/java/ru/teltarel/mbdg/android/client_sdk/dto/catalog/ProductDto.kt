/*
 * Holds one catalog product read from JSON by Gson: codes, title, priority and an optional link,
 * each field bound to its key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class ProductDto(

    @field:SerializedName("code")
    var code: String?,

    @field:SerializedName("auditCode")
    var auditCode: String?,

    @field:SerializedName("title")
    var title: String?,

    @field:SerializedName("priority")
    var priority: Int,

    @field:SerializedName("link")
    var link: LinkDescriptionDto?
)
