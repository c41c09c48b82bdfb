package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName

/**
 * Class for Template Logo URL
 */
data class LogoUrlDto (

    /**
     * Link to logo
     */
    @SerializedName("url")
    var url: String? = null
)
