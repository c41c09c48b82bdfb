/*
 * Parcelable row model for one notification; isOpen is its only mutable field, set in place to
 * mark the addressed row open.
 */
package app.notifications

import android.os.Parcelable
import app.notifications.data.model.NotificationStatus
import app.notifications.data.model.NotificationType
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

@Parcelize
data class NotificationModel(
    val id: String?,
    val status: NotificationStatus,
    val type: NotificationType,
    val communication: String?,
    val count: Int?,
    val amount: BigDecimal?,
    val order: Int?,
    val timestamp: String?,
    val subscriptionId: String?,
    val notificationIds: List<String>?,
    var isOpen: Boolean
) : Parcelable
