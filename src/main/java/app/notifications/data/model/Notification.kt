/*
 * Data model of one notification: status and type are non-null enums, every other field is
 * nullable, and amount uses BigDecimal to hold exact decimal values.
 */
package app.notifications.data.model

import java.math.BigDecimal

data class Notification(val id: String?,
                         val status: NotificationStatus,
                         val type: NotificationType,
                         val communication: String?,
                         val count: Int?,
                         val amount: BigDecimal?,
                         val order: Int?,
                         val timestamp: String?,
                         val subscriptionId: String?,
                         val notificationIds: List<String>?)
