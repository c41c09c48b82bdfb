package app.payment.otp

/**
 * Marker interface with no members; OtpNavigator implements it.
 */
interface OtpRouter
