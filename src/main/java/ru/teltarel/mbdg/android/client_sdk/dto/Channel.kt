/*
 * Three channel values; having no @SerializedName, Gson reads and writes them by constant name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

enum class Channel {
    NEWMOBILE,
    MOBILE,
    WEB
}
