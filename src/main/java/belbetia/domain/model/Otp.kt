/*
 * OTP code and phone, each null when the matching entry is absent.
 */
package belbetia.domain.model

data class Otp(
    val code: String?,
    val phone: String?
)
