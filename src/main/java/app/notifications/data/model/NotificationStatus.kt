/*
 * Notification statuses parsed from server strings.
 */
package app.notifications.data.model

enum class NotificationStatus {
        NONE,
        NEW,
        READ,
        INFORMED,
        DELETED;

        companion object {
                infix fun from(status: String?): NotificationStatus {
                        // Matching is exact and case-sensitive, so null or unknown text, e.g.
                        // "read", yields NONE.
                        return values().find { it.name == status } ?: NONE
                }
        }

}
