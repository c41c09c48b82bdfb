/*
 * Token payload. The timestamp is read from lowercase "creationtime" and defaults to 0.
 */
package app.chat.remote.dto

import com.google.gson.annotations.SerializedName

data class OmniTokenDto(

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("creationtime")
    var creationTime: Long = 0
)
