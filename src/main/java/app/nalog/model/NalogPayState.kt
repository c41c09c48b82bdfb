/*
 * Lists payment states. fromName matches names ignoring case and returns NONE for null or unknown
 * text.
 */
package app.nalog.model

enum class NalogPayState {
    NONE,
    CREATED,
    CONFIRMED,
    APPROVED,
    FAILED;

    companion object {
        fun fromName(value: String?): NalogPayState {
            return values().firstOrNull { it.name.equals(value, true) } ?: NONE
        }
    }
}
