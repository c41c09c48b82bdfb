/*
 * Turns server error codes into messages and flags the OTP error.
 */
package auth

interface ErrorMessageSource {
    fun getErrorMessage(code: String?): CharSequence

    fun isOtpError(code: String?): Boolean
}
