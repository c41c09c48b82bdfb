/*
 * Notification types; from matches names exactly, so null, lowercase or unknown strings map to
 * NONE.
 */
package app.notifications.data.model

enum class NotificationType {
        NONE,
        CHARGE;

        companion object {
                infix fun from(type: String?): NotificationType {
                        return values().find { it.name == type } ?: NONE
                }
        }
}
