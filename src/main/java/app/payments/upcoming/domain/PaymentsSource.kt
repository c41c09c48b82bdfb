package app.payments.upcoming.domain

/**
 * Marker type for upcoming payment sources; it declares no members.
 */
interface PaymentsSource {
}
