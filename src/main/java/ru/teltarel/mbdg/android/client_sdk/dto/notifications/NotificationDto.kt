/*
 * Gson maps one notification message from JSON, and each field stays null when its key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.notifications

import com.google.gson.annotations.SerializedName

/**
 * Only count and order are read as Int, while amount and timestamp stay strings; notificationIds
 * is a list of ids, the same shape NotificationsUpdateBodyDto sends back.
 */
data class NotificationDto (
    @SerializedName("notificationIds" ) var notificationIds : List<String>? = null,
    @SerializedName("status"          ) var status          : String?       = null,
    @SerializedName("type"            ) var type            : String?       = null,
    @SerializedName("communication"   ) var communication   : String?       = null,
    @SerializedName("count"           ) var count           : Int?          = null,
    @SerializedName("amount"          ) var amount          : String?       = null,
    @SerializedName("order"           ) var order           : Int?          = null,
    @SerializedName("timestamp"       ) var timestamp       : String?       = null,
    @SerializedName("subscriptionId"  ) var subscriptionId  : String?       = null
)
