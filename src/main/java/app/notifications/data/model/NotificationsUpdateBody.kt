/*
 * Request body carrying the ids of the notifications an update such as a delete applies to.
 */
package app.notifications.data.model

data class NotificationsUpdateBody(val notificationIds: List<String>)
