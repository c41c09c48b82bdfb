/*
 * Lists processing states; fromName matches a name exactly and case-sensitively, returning NONE
 * for null or unknown names.
 */
package app.catalog.errors

enum class ProcessingStatus {
    NONE,
    DRAFT,
    PROCESSING,
    SUCCESS,
    DECLINED,
    FAILED;

    companion object {

        fun fromName(statusName: String?): ProcessingStatus {
            return values().firstOrNull { it.name == statusName } ?: NONE
        }
    }
}
