package app.notifications.data.model

/**
 * A stored bank notification as the notifications centre lists it (NotificationsMapper makes it
 * from NotificationDb): a charge's subscription id is a number here, null when it was none.
 */
data class StoredNotification(
    val id: String,
    val status: NotificationStatus,
    val type: NotificationType,
    val communication: String?,
    val count: Int?,
    val subscriptionId: Long?,
    val timestamp: String?,
    val order: Int?,
    val notificationIds: List<String>?,
    val tags: List<String>?
)
