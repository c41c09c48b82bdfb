/*
 * Lists token states; fromValue matches names exactly and returns NONE for null or unknown values.
 */
package googlepay.domain.model

enum class TokenStatus {
    NONE,
    ACTIVE,
    INACTIVE,
    SUSPENDED,
    DELETED;
    companion object {
        fun fromValue(value: String?): TokenStatus = values().find { it.name == value } ?: NONE
    }
}
