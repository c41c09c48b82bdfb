/*
 * Marker interface with no members; OtpRouterImpl implements it.
 */
package fenbevik.otp.flow

interface OtpRouter
