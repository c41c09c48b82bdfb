/*
 * Lists authorization methods; fromName matches names exactly and case-sensitively, and unknown
 * strings give NONE.
 */
package belbetia.domain.model

enum class AuthMethod {
    NONE, OTP, PIN, TOUCH, FACE;

    companion object {
        fun fromName(type: String): AuthMethod = values().find { it.name == type } ?: NONE
    }
}
